/*
 * A drop-down popup that lists either classrooms and grades or subjects, and reports the chosen id
 * and name. listType selects the mode: 1 reports classrooms to OnClassroomSelectListener, 2
 * reports grades plus their position to OnGradeSelectListener, and any other value lists subjects
 * for OnSubjectSelectListener. Each data constructor stores one list and one listener. onCreate
 * runs initRecycler, which binds ReleaseTypeAdapter for types 1 and 2, or ReleaseSubjectAdapter
 * otherwise, and registers this dialog for child-view clicks.
 */
package com.jaldezo.library_base.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.adapter.ReleaseSubjectAdapter;
import com.jaldezo.library_base.adapter.ReleaseTypeAdapter;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.bean.SubjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布选择-班级/年级/科目弹窗
 */
public class ReleaseTypeClassDialog extends PartShadowPopupView implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set only by the three data constructors; initRecycler passes it to the LinearLayoutManager.
     */
    public Context context;
    /**
     * 1 means classrooms, 2 means grades, and any other value means subjects. Both initRecycler
     * and onItemChildClick branch on it.
     */
    public int listType;
    public ReleaseTypeAdapter typeAdapter;
    public ReleaseSubjectAdapter subjectAdapter;
    /**
     * These start as empty lists so the one-argument constructor still has data to bind. The data
     * constructors replace them with the caller's list reference.
     */
    public List<GradeBean.Data.ClassClassroomList> classroomList = new ArrayList<>();
    public List<SubjectBean.DataDTO.SubjectListDTO> subjectList = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Each data constructor sets only one listener, and onItemChildClick chooses which one to call
     * by listType alone, so the type passed must match the listener passed.
     */
    public OnSubjectSelectListener subjectListener;
    public OnGradeSelectListener gradeListener;

    public OnClassroomSelectListener classroomListener;

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_recycler;
    }


    public ReleaseTypeClassDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Pair this constructor with listType 2, the only type for which onItemChildClick calls
     * gradeListener.
     */
    public ReleaseTypeClassDialog(@NonNull Context context, List<GradeBean.Data.ClassClassroomList> list, OnGradeSelectListener listener, int listType) {
        super(context);
        this.classroomList = list;
        this.context = context;
        this.gradeListener = listener;
        this.listType = listType;
    }

    /**
     * Pair this constructor with listType 1, the only type for which onItemChildClick calls
     * classroomListener.
     */
    public ReleaseTypeClassDialog(@NonNull Context context, List<GradeBean.Data.ClassClassroomList> list, OnClassroomSelectListener listener, int listType) {
        super(context);
        this.classroomList = list;
        this.context = context;
        this.classroomListener = listener;
        this.listType = listType;
    }
    /**
     * Pair this constructor with any listType other than 1 or 2, so that subjectList is bound and
     * subjectListener is called.
     */
    public ReleaseTypeClassDialog(@NonNull Context context, List<SubjectBean.DataDTO.SubjectListDTO> list, OnSubjectSelectListener listener, int listType) {
        super(context);
        this.subjectList = list;
        this.context = context;
        this.subjectListener = listener;
        this.listType = listType;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initRecycler();
    }

    /**
     * Runs for child-view clicks reported by the adapter. position indexes the same list the
     * adapter shows. For example, with listType 2, position 0 sends the first entry's id, its
     * classgrade name and 0.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (listType == 1) {
            classroomListener.onSelect(classroomList.get(position).getId(), classroomList.get(position).getClassroomName());
        } else if (listType == 2) {
            gradeListener.onSelect(classroomList.get(position).getId(), classroomList.get(position).getClassgradeName(), position);
        } else {
            subjectListener.onSelect(subjectList.get(position).getId(), subjectList.get(position).getCourseName());
        }
        k.dismiss();
    }

    public final void initRecycler() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // setNewData receives the same list the adapter was built with. notifyDataSetChanged then
        // refreshes the rows once the adapter is attached.
        if (listType == 1 || listType == 2) {
            typeAdapter = new ReleaseTypeAdapter(classroomList, listType);
            typeAdapter.setNewData(classroomList);
            recyclerView.setAdapter(typeAdapter);
            typeAdapter.notifyDataSetChanged();
            typeAdapter.setOnItemChildClickListener(this);
        } else {
            subjectAdapter = new ReleaseSubjectAdapter(subjectList);
            subjectAdapter.setNewData(subjectList);
            recyclerView.setAdapter(subjectAdapter);
            subjectAdapter.notifyDataSetChanged();
            subjectAdapter.setOnItemChildClickListener(this);
        }
    }



    /**
     * Unlike the other two listeners, this one also receives the row position.
     */
    public interface OnGradeSelectListener {
        void onSelect(int id, String name, int position);
    }

    public interface OnClassroomSelectListener {
        void onSelect(int id, String name);
    }

    public interface OnSubjectSelectListener {
        void onSelect(int id, String name);
    }
}
