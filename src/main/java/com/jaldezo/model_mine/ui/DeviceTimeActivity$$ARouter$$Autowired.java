/*
 * Copies the "sn" string extra from the launching intent into DeviceTimeActivity's public sn field
 * when ARouter injects it. The target must be a DeviceTimeActivity or the cast fails.
 */
package com.jaldezo.model_mine.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceTimeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceTimeActivity substitute = (DeviceTimeActivity)target;
    substitute.sn = substitute.getIntent().getStringExtra("sn");
  }
}
