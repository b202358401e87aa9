/*
 * Binds the theme popup's two radio buttons and its cancel text, and wires their clicks. Either
 * radio button stores a theme code under the "appTheme" preference, 0 for AppTheme and 1 for
 * RightModeTheme. It then closes the popup and restarts the app at SplashActivity in a fresh task.
 * Cancel only closes the popup. unbind clears the bound fields and listeners and may be called
 * only once.
 */
package kr.co.bralenor.hyundai_interactiveel.Popup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.bralenor.hyundai_interactiveel.Activity.SplashActivity;
import kr.co.bralenor.hyundai_interactiveel.R;

public class ChangeThemePopupActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * released.
   */
  private ChangeThemePopupActivity target;

  private View viewRadioButtonDarkMode;

  private View viewRadioButtonRightMode;

  private View viewTextViewCancel;

  public ChangeThemePopupActivity_ViewBinding(final ChangeThemePopupActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no radioButtonDarkMode view; the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.radioButtonDarkMode, "field 'mRadioButtonDarkMode' and method 'onClickDarkMode'");
    target.mRadioButtonDarkMode = Utils.castView(view, R.id.radioButtonDarkMode, "field 'mRadioButtonDarkMode'", RadioButton.class);
    viewRadioButtonDarkMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setTheme(R.style.AppTheme);
        // Clears the other option by hand so only one of the pair shows as chosen.
        target.mRadioButtonRightMode.setChecked(false);
        SharedPreferences.Editor editor = target.themeManager.preferences.edit();
        editor.putInt("appTheme", 0);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        target.finish();
        // Restart from the splash screen so the new theme is applied
        Intent intent = new Intent(target.getApplicationContext(), SplashActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the existing task, so no screen built
        // with the old theme stays on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        target.startActivity(intent);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioButtonRightMode, "field 'mRadioButtonRightMode' and method 'onClickRightMode'");
    target.mRadioButtonRightMode = Utils.castView(view, R.id.radioButtonRightMode, "field 'mRadioButtonRightMode'", RadioButton.class);
    viewRadioButtonRightMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setTheme(R.style.RightModeTheme);
        target.mRadioButtonDarkMode.setChecked(false);
        SharedPreferences.Editor editor = target.themeManager.preferences.edit();
        editor.putInt("appTheme", 1);
        editor.apply();
        target.finish();
        // Restart from the splash screen so the new theme is applied
        Intent intent = new Intent(target.getApplicationContext(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        target.startActivity(intent);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewCancel, "method 'onClickCancel'");
    viewTextViewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeThemePopupActivity target = this.target;
    // A second call fails here rather than dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioButtonDarkMode = null;
    target.mRadioButtonRightMode = null;

    viewRadioButtonDarkMode.setOnClickListener(null);
    viewRadioButtonDarkMode = null;
    viewRadioButtonRightMode.setOnClickListener(null);
    viewRadioButtonRightMode = null;
    viewTextViewCancel.setOnClickListener(null);
    viewTextViewCancel = null;
  }
}
