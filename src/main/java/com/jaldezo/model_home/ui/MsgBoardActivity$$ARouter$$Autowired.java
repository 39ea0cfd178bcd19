/*
 * Copies the launching Intent's extras into a MsgBoardActivity's routed fields when called with
 * that activity as target. Integer extras keep the field's current value when the key is missing,
 * while string extras take whatever the Intent holds.
 */
package com.jaldezo.model_home.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MsgBoardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MsgBoardActivity substitute = (MsgBoardActivity)target;
    // Keys are matched exactly as written, so a caller must use "pupilid" in lower case but
    // "childName" in camel case.
    substitute.pupilId = substitute.getIntent().getIntExtra("pupilid", substitute.pupilId);
    substitute.childName = substitute.getIntent().getStringExtra("childName");
    substitute.custodianId = substitute.getIntent().getIntExtra("custodianid", substitute.custodianId);
    substitute.custodianName = substitute.getIntent().getStringExtra("custodianname");
    substitute.courseName = substitute.getIntent().getStringExtra("courseName");
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
