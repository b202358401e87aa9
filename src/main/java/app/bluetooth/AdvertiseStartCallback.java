/*
 * Advertising result callback tied to a RegistrationPresenter. On success it may push a floor and
 * dong parsed from the payload to the presenter, and it schedules stopAdvertising. On failure it
 * drops the presenter's advertiser reference. For three of the error codes it also notifies the
 * presenter's fail listener once and then clears it.
 */
package app.bluetooth;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.os.Handler;

import k.a.a.c_2;

/**
 * Bluetooth 광고 시작 콜백
 * 광고가 시작되면 3초 후에 광고를 중지함
 */
public class AdvertiseStartCallback extends AdvertiseCallback {

  public final RegistrationPresenter owner;
  public final c_2 session;
  public final String payload;

  public AdvertiseStartCallback(RegistrationPresenter owner, c_2 session,
                                String payload) {
    this.owner = owner;
    this.session = session;
    this.payload = payload;
  }

  @Override
  public void onStartSuccess(AdvertiseSettings settingsInEffect) {
    super.onStartSuccess(settingsInEffect);
    // The payload is read as a two-digit floor followed by a two-digit dong; for example, "0312"
    // gives floor 3 and dong 12. Characters past the fourth are ignored, and parseInt throws
    // NumberFormatException if either pair is not numeric.
    if (payload.length() > 3) {
      String payloadFloor = payload.substring(0, 2);
      String payloadDong = payload.substring(2, 4);
      int floor = Integer.parseInt(payloadFloor);
      int dong = Integer.parseInt(payloadDong);
      RegistrationPresenter.updateFloor(owner, floor, dong);
    }

    // 3초 후 광고 중지
    new Handler().postDelayed(this::stopAdvertising, 3000);
  }

  /**
   * 광고 중지 메서드
   * owner의 광고 객체가 있으면 중지하고 참조를 해제함
   */
  public void stopAdvertising() {
    if (owner.advertiser != null) {
      owner.advertiser.c();
      owner.advertiser = null;
    }
  }

  @Override
  public void onStartFailure(int errorCode) {
    super.onStartFailure(errorCode);
    // The reference is cleared for every error code. ALREADY_STARTED and DATA_TOO_LARGE do nothing
    // further and leave the fail listener set.
    owner.advertiser = null;
    switch (errorCode) {
      case AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED:
        break;
      case AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE:
        break;
      case AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS:
        if (owner.advertiseFailListener != null) {
          owner.advertiseFailListener.onAdvertiseFailed(AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS);
          owner.advertiseFailListener = null;
        }
        break;
      case AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR:
        if (owner.advertiseFailListener != null) {
          owner.advertiseFailListener.onAdvertiseFailed(AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR);
          owner.advertiseFailListener = null;
        }
        break;
      case AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED:
        if (owner.advertiseFailListener != null) {
          owner.advertiseFailListener.onAdvertiseFailed(AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED);
          owner.advertiseFailListener = null;
        }
        break;
    }
  }
}
