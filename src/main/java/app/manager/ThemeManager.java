/*
 * Wraps one private SharedPreferences file. Simple settings are read with defaults, the elevator
 * list is stored as one JSON array string, and the saved elevator as one JSON object string. Reads
 * and writes pair through toJson and fromJson. Writes use apply, so later reads in the same
 * process see them at once while the disk write finishes in the background.
 */
package app.manager;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.Elevator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's one preference store: theme, switches, the registered elevators and the saved
 * (last selected) elevator.
 */
public class ThemeManager {
    public final SharedPreferences preferences;

    public ThemeManager(Context context) {
        preferences = context.getSharedPreferences("elevator_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on each call; every instance reads the same preferences file, so they
     * all see the same values.
     */
    public static ThemeManager getInstance(Context context) {
        return new ThemeManager(context.getApplicationContext());
    }

    public int getThemeMode() {
        return preferences.getInt("appTheme", 0);
    }

    public boolean isElevatorCallNotificationEnabled() {
        return preferences.getBoolean("elevatorCallNotificationOnOff", true);
    }

    public boolean isElevatorCallVibrateEnabled() {
        return preferences.getBoolean("elevatorCallNotificationVibrateOnOff", true);
    }

    public void setAppEnabled(boolean enabled) {
        preferences.edit().putBoolean("functionOnOff", enabled).apply();
    }

    /**
     * A malformed stored array or entry ends the loop; elevators read before the failure are still
     * returned, and an unreadable array gives an empty list.
     */
    public ArrayList<Elevator> getElevators() {
        ArrayList<Elevator> elevators = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(preferences.getString("elevators", "[]"));
            for (int i = 0; i < array.length(); i++) {
                elevators.add(fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return elevators;
    }

    /**
     * Replaces the whole stored list with this one.
     */
    public void saveElevators(ArrayList<Elevator> elevators) {
        JSONArray array = new JSONArray();
        for (Elevator elevator : elevators) {
            array.put(toJson(elevator));
        }
        preferences.edit().putString("elevators", array.toString()).apply();
    }

    /** The saved elevator, or an empty one when none is saved. */
    public Elevator getSavedElevator() {
        String json = preferences.getString("savedElevator", null);
        try {
            // Nothing saved gives a blank elevator; callers test its id for emptiness.
            return json == null ? new Elevator() : fromJson(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return new Elevator();
        }
    }

    public void saveSavedElevator(Elevator elevator) {
        preferences.edit().putString("savedElevator", toJson(elevator).toString()).apply();
    }

    private static JSONObject toJson(Elevator e) {
        try {
            // changed and callTime are not written, so a reloaded elevator has them at false and
            // 0.
            return new JSONObject()
                    .put("name", e.name)
                    .put("residenceFloor", e.residenceFloor)
                    .put("accessFloor", e.accessFloor)
                    .put("direction", e.direction)
                    .put("favorite", e.favorite)
                    .put("id", e.id)
                    .put("floors", new JSONArray(e.floors))
                    .put("touchTarget", e.touchTarget)
                    .put("rssiThreshold", e.rssiThreshold)
                    .put("callSensitivity", e.callSensitivity)
                    .put("useCallDirection", e.useCallDirection)
                    .put("targetFloor", e.targetFloor);
        } catch (JSONException ex) {
            // JSONObject.put throws only for a null name or a non-finite number, neither of which
            // occurs here, so the checked exception is rethrown unchecked.
            throw new IllegalStateException(ex);
        }
    }

    private static Elevator fromJson(JSONObject o) throws JSONException {
        ArrayList<String> floors = new ArrayList<>();
        JSONArray array = o.getJSONArray("floors");
        for (int i = 0; i < array.length(); i++) {
            floors.add(array.getString(i));
        }
        // Every field but targetFloor is required and throws when absent; targetFloor falls back
        // to "" through optString, so entries without it still load.
        return new Elevator(o.getString("name"), o.getString("residenceFloor"), o.getString("accessFloor"),
                o.getInt("direction"), o.getBoolean("favorite"), o.getString("id"), floors,
                o.getBoolean("touchTarget"), o.getInt("rssiThreshold"), o.getInt("callSensitivity"),
                o.getBoolean("useCallDirection"), o.optString("targetFloor", ""));
    }
}
