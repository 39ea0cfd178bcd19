/*
 * Callbacks for the family number screen. The whole list is delivered at once, and a successful
 * delete is reported by row.
 */
package app.mine.view;

import com.jaldezo.library_base.bean.FamilyNumBean;

import app.base.LoadingView;

import java.util.List;

/**
 * 亲情号码列表（FamilyPresenter / HomeNumActivity）
 */
public interface FamilyView extends LoadingView {
    void showFamilyNumbers(List<FamilyNumBean> familyNumBeans);

    /**
     * 删除成功，参数为被删除的行
     */
    void showFamilyCount(int position);
}
