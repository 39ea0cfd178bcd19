/*
 * Reads the extras of the intent that opened an AddAreaActivity and writes them into its public
 * fields when inject is called. The number fields pass their current value as the default, so a
 * missing extra leaves them unchanged. The string fields take getStringExtra's result directly, so
 * they become null when the extra is absent.
 */
package com.jaldezo.model_home.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddAreaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddAreaActivity substitute = (AddAreaActivity)target;
    substitute.longitude = substitute.getIntent().getDoubleExtra("longitude", substitute.longitude);
    substitute.latitude = substitute.getIntent().getDoubleExtra("latitude", substitute.latitude);
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.radius = substitute.getIntent().getIntExtra("content", substitute.radius);
    substitute.studentId = substitute.getIntent().getStringExtra("stuid");
    substitute.recordId = substitute.getIntent().getStringExtra("id");
    substitute.areaType = substitute.getIntent().getIntExtra("type", substitute.areaType);
  }
}
