/*
 * Copies the "pupilid" and "classroomid" intent extras into a MsgNotMessageActivity's pupilId and
 * classroomId on ARouter injection. A missing extra keeps the field's current value.
 */
package com.jaldezo.model_home.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MsgNotMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched on each inject, but these int fields never use it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MsgNotMessageActivity substitute = (MsgNotMessageActivity)target;
    substitute.pupilId = substitute.getIntent().getIntExtra("pupilid", substitute.pupilId);
    substitute.classroomId = substitute.getIntent().getIntExtra("classroomid", substitute.classroomId);
  }
}
