package com.jaldezo.model_main.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindStuActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not a BindStuActivity throws ClassCastException here.
    BindStuActivity substitute = (BindStuActivity)target;
    //noinspection ConstantConditions
    substitute.snState = substitute.getIntent().getStringExtra("snState");
    //noinspection ConstantConditions
    substitute.snKey = substitute.getIntent().getStringExtra("snKey");
    //noinspection ConstantConditions
    substitute.toBindSchool = substitute.getIntent().getBooleanExtra("toBindSchool", substitute.toBindSchool);
  }
}
