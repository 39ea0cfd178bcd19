/*
 * Injection helper for AttendanceListActivity: fetches the SerializationService and copies the
 * "type" intent extra into attendanceType.
 */
package com.jaldezo.model_home.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AttendanceListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AttendanceListActivity substitute = (AttendanceListActivity)target;
    // A missing extra keeps the field's current value, which is 0 for a new activity.
    substitute.attendanceType = substitute.getIntent().getIntExtra("type", substitute.attendanceType);
  }
}
