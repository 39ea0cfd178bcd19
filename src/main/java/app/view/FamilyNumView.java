/*
 * LoadingView plus callbacks that show a list of FamilyNumBean entries or an empty state.
 */
package app.view;

import com.jaldezo.library_base.bean.FamilyNumBean;

import app.base.LoadingView;

import java.util.List;

public interface FamilyNumView extends LoadingView {
    void showFamilyNums(List<FamilyNumBean> dataBeans);
    void showFamilyEmpty();
}
