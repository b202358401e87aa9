/*
 * Makes the permission screen's OK text call a_2.f with four arguments: the activity, a
 * PermissionActivityPermissionCallback built around it, the splash permission text, and the app
 * object's permission array.
 */
package kr.co.bralenor.hyundai_interactiveel.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import c.c.a.b.b.m.a_2;

import app.elevator.PermissionActivityPermissionCallback;

import kr.co.bralenor.hyundai_interactiveel.R;

public class PermissionActivity_ViewBinding implements Unbinder {

    public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
        Utils.findRequiredView(source, R.id.textViewOK, "method 'onClickOK'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The array is read from the app object each time the button is clicked, not when
                // the binding is made.
                String[] permissions = target.app.permissions;

                a_2.f(target, new PermissionActivityPermissionCallback(target), target.getString(R.string.splash_permission_text), permissions);
            }
        });
    }

    @Override
    public void unbind() {

    }
}
