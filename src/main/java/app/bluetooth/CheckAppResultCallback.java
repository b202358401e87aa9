/*
 * Routes session replies to a RegistrationPresenter's CheckListener. onFailure reports
 * onRequestSent without clearing the listener. onResult stores the floor and dong through
 * updateFloor, then reports onResultReceived and clears the listener so it fires only once.
 */
package app.bluetooth;

/** 응답 콜백 */
public class CheckAppResultCallback implements BleSession.ResponseListener {

  public final RegistrationPresenter owner;

  public CheckAppResultCallback(RegistrationPresenter owner) {
    this.owner = owner;
  }

  @Override
  public void onData(byte[] data) {
  }

  @Override
  public void onFailure() {
    final RegistrationPresenter.CheckListener callback = owner.checkListener;
    if (callback != null) {
      callback.onRequestSent();
    }
  }

  @Override
  public void onResult(int major, int minor) {
    RegistrationPresenter.updateFloor(owner, major, minor);
    final RegistrationPresenter.CheckListener callback = owner.checkListener;
    if (callback != null) {
      callback.onResultReceived();
      owner.checkListener = null;
    }
  }
}
