/*
 * Handles notification action broadcasts by editing the current elevator and a saved elevator
 * copy. It reads the stored elevator list through ThemeManager, and the current elevator and its
 * index from AppApplication. The intent action then selects one of these: toggle call direction,
 * reset recall, turn touch target on or off, or step the target floor down or up through the floor
 * list. Every branch except recall writes the current elevator back into the list at
 * elevatorIndex, saves the list and the saved elevator, and refreshes the notification.
 */
package kr.co.bralenor.hyundai_interactiveel.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.manager.ThemeManager;
import app.model.Elevator;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.bralenor.hyundai_interactiveel.Application.AppApplication;
import kr.co.bralenor.hyundai_interactiveel.R;

/**
 * 백그라운드 실행시 노티 이벤트를 통해 호출 방향, 재호출, 목적층 설정이 작동될 수 있도록 구현한 Receiver클래스
 *
 * @see kr.co.bralenor.hyundai_interactiveel.Application.AppApplication
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ThemeManager settingsStore = ThemeManager.getInstance(context);
        ArrayList<Elevator> elevatorList = new ArrayList<>();
        elevatorList = settingsStore.getElevators();

        // Returns early when no elevators are stored, so the later list writes at the current
        // index have a slot to replace.
        if (elevatorList.size() < 1)
            return;

        Elevator selectedElevator = ((AppApplication) context.getApplicationContext()).getCurrentElevator();
        Elevator lastSelectedElevator;
        // While the saved elevator's id is empty, a new Elevator is built from the current
        // one's fields, so edits below go to that copy.
        if (settingsStore.getSavedElevator().id.isEmpty())
            lastSelectedElevator = new Elevator(
                    selectedElevator.name,
                    selectedElevator.residenceFloor,
                    selectedElevator.accessFloor,
                    selectedElevator.direction,
                    selectedElevator.favorite,
                    selectedElevator.id,
                    selectedElevator.floors,
                    true,
                    selectedElevator.rssiThreshold,
                    selectedElevator.callSensitivity,
                    selectedElevator.useCallDirection,
                    selectedElevator.getTargetFloor());
        else
            lastSelectedElevator = settingsStore.getSavedElevator();

        // This index is used with ArrayList.set below, so it must lie inside the stored list or
        // set throws.
        int selectedIndex = ((AppApplication) context.getApplicationContext()).elevatorIndex;

        // A saved elevator without floors ends every action here, including actions that do not
        // use floors.
        if (lastSelectedElevator.floors.size() < 1)
            return;

        if (Objects.equals(intent.getAction(), "kr.co.bralenor.hyundai_interactiveel.action.noti.setting.call.direction")) {
            // Toggles between 0 and 1: 0 becomes 1, and any other value, such as 1 or 2, becomes
            // 0.
            if (lastSelectedElevator.direction == 0)
                lastSelectedElevator.direction = 1;
            else
                lastSelectedElevator.direction = 0;

            lastSelectedElevator.touchTarget = selectedElevator.touchTarget;
        } else if (Objects.equals(intent.getAction(), "kr.co.bralenor.hyundai_interactiveel.action.noti.setting.recall")) {
            // Recall only resets in-memory state and returns, so nothing is saved and the
            // notification is not refreshed.
            selectedElevator.callTime = 0;
            ((AppApplication) context.getApplicationContext()).recallEnabled = false;
            return;
        } else if (Objects.equals(intent.getAction(), "kr.co.bralenor.hyundai_interactiveel.action.noti.setting.touch.target")) {
            selectedElevator.touchTarget = true;
            lastSelectedElevator.touchTarget = true;

            // The elevator is marked changed before saving, and refreshPending is set before
            // refreshNotification runs.
            selectedElevator.changed = true;
            elevatorList.set(selectedIndex, selectedElevator);
            settingsStore.saveElevators(elevatorList);
            settingsStore.saveSavedElevator(lastSelectedElevator);
            ((AppApplication) context.getApplicationContext()).refreshPending = true;
            ((AppApplication) context.getApplicationContext()).refreshNotification();
            return;
        } else if (Objects.equals(intent.getAction(), "ko.co.bralenor.hyundai_interactiveel.action.noti.setting.disable.touch.target")) {
            selectedElevator.touchTarget = false;
            lastSelectedElevator.touchTarget = false;
            // Besides clearing touch target, the saved copy takes the current elevator's
            // direction, so the two directions match again.
            lastSelectedElevator.direction = selectedElevator.direction;
            selectedElevator.changed = true;
            elevatorList.set(selectedIndex, selectedElevator);
            settingsStore.saveElevators(elevatorList);
            settingsStore.saveSavedElevator(lastSelectedElevator);
            ((AppApplication) context.getApplicationContext()).refreshPending = false;
            ((AppApplication) context.getApplicationContext()).refreshRunning = false;
            ((AppApplication) context.getApplicationContext()).refreshNotification();
            return;
        } else if (Objects.equals(intent.getAction(), "ko.co.bralenor.hyundai_interactiveel.action.noti.setting.target.floor.down")) {
            String tempTargetFloor;
            String currentFloor = selectedElevator.getTargetFloor();
            // 현재 층을 찾지 못하면 첫 번째 층 기준으로 계산한다.
            int findIndex = -1;
            for (int i = 0; i < lastSelectedElevator.floors.size(); ++i) {
                if (currentFloor.equalsIgnoreCase(lastSelectedElevator.floors.get(i))) {
                    findIndex = i - 1;
                    break;
                }
            }
            if (findIndex < 0) {
                String message = context.getString(R.string.notification_text_noti_bottom_floor);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return;
            }
            // Both elevators get the new target floor and touch target on, which keeps them in
            // step.
            tempTargetFloor = lastSelectedElevator.floors.get(findIndex);
            selectedElevator.touchTarget = true;
            lastSelectedElevator.touchTarget = true;
            selectedElevator.targetFloor = tempTargetFloor;
            lastSelectedElevator.targetFloor = tempTargetFloor;
        } else if (Objects.equals(intent.getAction(), "ko.co.bralenor.hyundai_interactiveel.action.noti.setting.target.floor.up")) {
            String tempTargetFloor;
            String currentFloor = selectedElevator.getTargetFloor();
            // 현재 층을 찾지 못하면 첫 번째 층 기준으로 계산한다.
            int findIndex = 1;
            for (int i = 0; i < lastSelectedElevator.floors.size(); ++i) {
                if (currentFloor.equalsIgnoreCase(lastSelectedElevator.floors.get(i))) {
                    findIndex = i + 1;
                    break;
                }
            }
            if (findIndex >= lastSelectedElevator.floors.size()) {
                String message = context.getString(R.string.notification_text_noti_top_floor);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return;
            }
            tempTargetFloor = lastSelectedElevator.floors.get(findIndex);

            selectedElevator.touchTarget = true;
            lastSelectedElevator.touchTarget = true;
            selectedElevator.targetFloor = tempTargetFloor;
            lastSelectedElevator.targetFloor = tempTargetFloor;
        } else {
            // Any other action returns without saving.
            return;
        }

        // Shared save path for the direction toggle and floor steps: the current elevator replaces
        // its list slot, and both are persisted before the notification refresh.
        elevatorList.set(selectedIndex, selectedElevator);
        settingsStore.saveElevators(elevatorList);
        settingsStore.saveSavedElevator(lastSelectedElevator);
        ((AppApplication) context.getApplicationContext()).refreshNotification();
        // changed is set on the in-memory current elevator only after the save and the refresh
        // have run.
        selectedElevator.changed = true;
    }
}
