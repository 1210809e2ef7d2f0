/*
 * Keeps one DeviceInfo2 reference in a public mutable field set by the constructor.
 */
package com.app.dream11.core.service.request;

import com.app.dream11.core.device.DeviceInfo2;

public final class RequestHolder {

  public DeviceInfo2 service;

  public RequestHolder(DeviceInfo2 service) {
    this.service = service;
  }

}
