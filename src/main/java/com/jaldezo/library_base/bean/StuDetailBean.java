package com.jaldezo.library_base.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * This is a read-only detail record. All fields are set once by the constructor and there are no
 * setters.
 */
public class StuDetailBean implements MultiItemEntity {
    /**
     * classgradename : 三年级
     * classroomname : 三年级2班
     * id : 4
     * schoolname :
     * teachername :
     * teacherphone :
     */

    private String classgradename;
    private String classroomname;
    private int id;
    private String schoolname;
    private String schooltitle;
    private String teachername;
    private String teacherphone;
    private String xuehao;

    /**
     * The argument order differs from the field order: id comes first and xuehao last. The seven
     * strings share a type, so swapped arguments compile without error.
     */
    public StuDetailBean(int id, String schooltitle, String schoolname, String classgradename, String classroomname, String teachername, String teacherphone, String xuehao) {
        this.schooltitle = schooltitle;
        this.schoolname = schoolname;
        this.classgradename = classgradename;
        this.classroomname = classroomname;
        this.teachername = teachername;
        this.teacherphone = teacherphone;
        this.id = id;
        this.xuehao = xuehao;
    }

    public String getClassgradename() {
        return classgradename;
    }

    public String getClassroomname() {
        return classroomname;
    }

    public int getId() {
        return id;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public String getTeachername() {
        return teachername;
    }

    public String getTeacherphone() {
        return teacherphone;
    }

    public String getSchooltitle() {
        return schooltitle;
    }

    public String getXuehao() {
        return xuehao;
    }

    /**
     * This is item type 2, kept apart from the 1 that StuBean returns.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
