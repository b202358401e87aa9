/*
 * A mutable data holder, stored both through Java serialization and through ThemeManager's JSON.
 * Identity lives only in id, so list lookups, contains and hash sets treat two elevators with the
 * same id as one, even when their floors or settings differ.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * A registered elevator. Two elevators are the same when their ids (project numbers) match.
 */
public class Elevator implements Serializable {
    public String name;
    public String residenceFloor;
    public String accessFloor;
    /** 0 calls up, any other value calls down. */
    public int direction;
    public boolean favorite;
    public String id;
    public ArrayList<String> floors;
    public boolean touchTarget;
    public int rssiThreshold;
    public int callSensitivity;
    public boolean useCallDirection;
    public String targetFloor;
    /** Set when a notification action changed this elevator and the notification must be redrawn. */
    public boolean changed;
    /** Epoch milliseconds of the last call. */
    public long callTime;

    /**
     * Blank defaults: rssiThreshold -85 plus callSensitivity -5 sets the automatic call bar in
     * handleScanResult at -90.
     */
    public Elevator() {
        this("", "", "", 0, false, "", new ArrayList<>(), false, -85, -5, true, "");
    }

    public Elevator(String name, String residenceFloor, String accessFloor, int direction, boolean favorite, String id,
                    ArrayList<String> floors, boolean touchTarget, int rssiThreshold, int callSensitivity,
                    boolean useCallDirection, String targetFloor) {
        this.name = name;
        this.residenceFloor = residenceFloor;
        this.accessFloor = accessFloor;
        this.direction = direction;
        this.favorite = favorite;
        this.id = id;
        this.floors = floors;
        this.touchTarget = touchTarget;
        this.rssiThreshold = rssiThreshold;
        this.callSensitivity = callSensitivity;
        this.useCallDirection = useCallDirection;
        this.targetFloor = targetFloor;
    }

    /** The floor a call takes the passenger to: the chosen target floor, else the residence floor. */
    public String getTargetFloor() {
        // Both null and empty target floors fall back to the residence floor.
        return targetFloor == null || targetFloor.isEmpty() ? residenceFloor : targetFloor;
    }

    @Override
    public boolean equals(Object o) {
        // Two elevators whose ids are both null are equal, because Objects.equals is used.
        return o instanceof Elevator && Objects.equals(id, ((Elevator) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
