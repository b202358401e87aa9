/*
 * Saves two elevators and a chosen one through the application's elevatorRepository, then checks
 * that ThemeManager.getInstance(app) returns the same list, in the same order, and the same saved
 * elevator, compared field by field.
 */
package kr.co.bralenor.hyundai_interactiveel;

import static org.junit.Assert.assertEquals;

import app.manager.ThemeManager;
import app.model.Elevator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.bralenor.hyundai_interactiveel.Application.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private final AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();

    /**
     * Yields e.g. "Home|3F|1F|1|true|id-1|[B1, 1F, 3F]|true|-80|-7|false|B1", so any field that is
     * lost or changed makes the strings differ and shows in the failure message; a null field
     * prints as "null", unlike an empty string.
     */
    private static String fields(Elevator e) {
        return String.join("|", e.name, e.residenceFloor, e.accessFloor, "" + e.direction, "" + e.favorite, e.id,
                "" + e.floors, "" + e.touchTarget, "" + e.rssiThreshold, "" + e.callSensitivity,
                "" + e.useCallDirection, e.targetFloor);
    }

    @Test
    public void elevatorListAndSavedElevatorSurviveARestart() {
        Elevator home = new Elevator("Home", "3F", "1F", 1, true, "id-1",
                new ArrayList<>(Arrays.asList("B1", "1F", "3F")), true, -80, -7, false, "B1");
        // Office differs from home in every field and has an empty targetFloor, so a store that
        // swaps entries or reads the empty value back as null fails.
        Elevator office = new Elevator("Office", "2F", "B1", 0, false, "id-2",
                new ArrayList<>(Arrays.asList("B1", "2F")), false, -90, -3, true, "");
        app.elevatorRepository.saveElevators(new ArrayList<>(Arrays.asList(home, office)));
        // The saved elevator is the second entry, so the last assertion fails if the first entry
        // comes back in its place.
        app.elevatorRepository.saveSavedElevator(office);

        ThemeManager restarted = ThemeManager.getInstance(app);
        List<Elevator> read = restarted.getElevators();
        assertEquals(2, read.size());
        assertEquals(fields(home), fields(read.get(0)));
        assertEquals(fields(office), fields(read.get(1)));
        assertEquals(fields(office), fields(restarted.getSavedElevator()));
    }
}
