/*
 * Copies the "logFlag" intent extra into ForgetPwdActivity when ARouter.inject is called on it; a
 * missing extra keeps the field's current value as the default.
 */
package com.jaldezo.model_main.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ForgetPwdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetPwdActivity substitute = (ForgetPwdActivity)target;
    substitute.logFlag = substitute.getIntent().getBooleanExtra("logFlag", substitute.logFlag);
  }
}
