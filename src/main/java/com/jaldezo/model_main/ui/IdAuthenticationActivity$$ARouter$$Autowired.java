/*
 * Copies launch extras into IdAuthenticationActivity when ARouter injection runs for it. The
 * extras sn, name, idCar, iccid and snState are read as strings and come back null when absent.
 * toBindSchool is read as a boolean whose fallback is the field's current value, so a missing
 * extra leaves that field unchanged.
 */
package com.jaldezo.model_main.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IdAuthenticationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IdAuthenticationActivity substitute = (IdAuthenticationActivity)target;
    substitute.sn = substitute.getIntent().getStringExtra("sn");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.idCar = substitute.getIntent().getStringExtra("idCar");
    substitute.iccid = substitute.getIntent().getStringExtra("iccid");
    substitute.snState = substitute.getIntent().getStringExtra("snState");
    substitute.toBindSchool = substitute.getIntent().getBooleanExtra("toBindSchool",substitute.toBindSchool);
  }
}
