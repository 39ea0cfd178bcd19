/*
 * Copies five string extras (snState, stuName, custodianName, mobile and snKey) from the target
 * activity's intent into its same-named fields when ARouter injects a SearchSchoolActivity. An
 * absent extra leaves its field null, and any other target type fails the cast.
 */
package com.jaldezo.model_main.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchSchoolActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchSchoolActivity substitute = (SearchSchoolActivity)target;
    substitute.snState = substitute.getIntent().getStringExtra("snState");
    substitute.stuName = substitute.getIntent().getStringExtra("stuName");
    substitute.custodianName = substitute.getIntent().getStringExtra("custodianName");
    substitute.mobile = substitute.getIntent().getStringExtra("mobile");
    substitute.snKey = substitute.getIntent().getStringExtra("snKey");
  }
}
