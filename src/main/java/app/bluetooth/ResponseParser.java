/*
 * Parses a data reply into an elevator UUID and a list of floor labels. It then waits on a
 * background thread for the RSSI samples the presenter collects for that UUID. Finally it hands
 * the UUID, floors and average RSSI to handleElevatorInfo and resets the presenter's RSSI state.
 * Any malformed reply only clears the presenter's inProgress flag; onFailure and onResult do
 * nothing.
 */
package app.bluetooth;

import java.nio.ByteBuffer;
import java.nio.LongBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ResponseParser implements BleSession.ResponseListener {

  public final RegistrationPresenter owner;

  public ResponseParser(RegistrationPresenter owner) {
    this.owner = owner;
  }

  @Override
  public void onData(byte[] data) {
    /* uuid */
    if (data == null || data.length < 1) {
      owner.inProgress = false;
      return;
    }
    int uuidLength = data[0] & 0xFF;
    // UUID(16바이트 이상) + 4바이트 + 항목 개수 바이트가 있어야 함
    if (uuidLength < 16 || data.length < uuidLength + 6) {
      owner.inProgress = false;
      return;
    }
    byte[] byteUuid = new byte[uuidLength];
    System.arraycopy(data, 1, byteUuid, 0, uuidLength);
    ByteBuffer byteBuffer = ByteBuffer.wrap(byteUuid);
    LongBuffer longBuffer = byteBuffer.asLongBuffer();
    // Only the first 16 UUID bytes are read, as two big-endian longs; any extra bytes when n
    // exceeds 16 are ignored.
    UUID uuidObject = new UUID(longBuffer.get(), longBuffer.get());
    String uuid = uuidObject.toString();

    // UUID 다음 4바이트를 건너뛰어 항목 개수 바이트로 이동
    int byteIdx = uuidLength + 1;
    byteIdx += 4;
    int floorLength = (data[byteIdx]) & 0xFF;
    byteIdx++;
    if (floorLength * 3 > data.length - byteIdx) {
      owner.inProgress = false;
      return;
    }
    byte[] byteFloor = new byte[floorLength * 3];
    System.arraycopy(data, byteIdx, byteFloor, 0, floorLength * 3);


    List<String> floors = new ArrayList<>();
    for (int i = 0; i < floorLength; i++) {
      byte[] floor = new byte[3];
      System.arraycopy(byteFloor, i * 3, floor, 0, 3);
      // Spaces are removed, so a padded label such as " 12" becomes "12".
      String stringFloor = new String(floor, StandardCharsets.US_ASCII).replace(" ", "");
      floors.add(stringFloor);
    }

    owner.rssiCollecting = true;
    owner.rssiUuid = uuid;
    new Thread(() -> {
          long rssiStart = System.currentTimeMillis();
          // Waits until 20 samples arrive or 10 seconds pass. With no samples at all, the average
          // falls back to -85.
          while (System.currentTimeMillis() - rssiStart < 10000 && owner.rssiValues.size() != 20) {

          }

          int total = 0;
          for (int rssi : owner.rssiValues) {
            total += rssi;
          }
          int averageRssi;
          if (owner.rssiValues.size() > 0) {
            averageRssi = total / owner.rssiValues.size();
          } else {
            averageRssi = -85;
          }

          owner.handleElevatorInfo(uuid, floors, averageRssi);
          owner.inProgress = false;
          owner.rssiCollecting = false;
          owner.rssiValues.clear();
          owner.rssiUuid = "";
        }
    ).start();
  }

  @Override
  public void onFailure() {
  }

  @Override
  public void onResult(int major, int minor) {
  }
}
