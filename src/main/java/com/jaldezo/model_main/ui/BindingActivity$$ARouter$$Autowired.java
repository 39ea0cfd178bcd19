package com.jaldezo.model_main.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Sets BindingActivity.canBack from the "canBack" extra when ARouter injects it. If the extra is
 * missing, the field keeps its current value, which is false for a fresh instance. The
 * SerializationService is looked up but not used for this field.
 */
public class BindingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindingActivity substitute = (BindingActivity)target;
    //noinspection ConstantConditions
    substitute.canBack = substitute.getIntent().getBooleanExtra("canBack", substitute.canBack);
  }
}
