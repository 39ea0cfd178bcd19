/*
 * Copies the launch extras snKey, stuName, custodianName, mobile and snState into the matching
 * JoinSchoolActivity fields when ARouter injection runs for it. Each is read as a string, so any
 * extra that is absent leaves its field null.
 */
package com.jaldezo.model_main.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JoinSchoolActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JoinSchoolActivity substitute = (JoinSchoolActivity)target;
    substitute.snKey = substitute.getIntent().getStringExtra("snKey");
    substitute.stuName = substitute.getIntent().getStringExtra("stuName");
    substitute.custodianName = substitute.getIntent().getStringExtra("custodianName");
    substitute.mobile = substitute.getIntent().getStringExtra("mobile");
    substitute.snState = substitute.getIntent().getStringExtra("snState");
  }
}
