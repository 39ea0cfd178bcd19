/*
 * Lists a notice's attachments, each item being a remote path whose part after the last slash
 * names the local copy under AppConfig.fileDir. A download icon appears only while that local file
 * is missing. Tapping it, or tapping the file icon while the download icon shows, reveals the
 * row's progress bar and asks the hosting NoticeDetailsActivity to download by layout position, so
 * the adapter must be used inside that activity. Once the download icon is gone, tapping the file
 * icon opens the local file.
 */
package com.jaldezo.model_home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.ui.NoticeDetailsActivity;

import app.config2.AppConfig;
import app.util.CommonUtils;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * 通知中附件
 */
public class NoticeFileAdapter extends BaseAdapter<String> {

    public NoticeFileAdapter(@Nullable List<String> data) {
        super(R.layout.item_notice_file, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        String name = CommonUtils.afterLastSlash(item);
        String localPath = AppConfig.fileDir + File.separator + name;
        ImageView downIv = helper.itemView.findViewById(R.id.down_iv);
        if (!CommonUtils.fileExists(localPath)) {
            downIv.setVisibility(View.VISIBLE);
        } else {
            downIv.setVisibility(View.GONE);
        }
        helper.setText(R.id.file_name, CommonUtils.afterLastUnderscore(name));
        downIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressBar progressBar = helper.itemView.findViewById(R.id.progressBar);
                progressBar.setVisibility(View.VISIBLE);
                ((NoticeDetailsActivity) mContext).downloadFile(helper.getLayoutPosition(), progressBar);
                downIv.setVisibility(View.GONE);
            }
        });
        helper.getView(R.id.pic_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon's visibility is the only state checked: gone means the file was found
                // at bind time or a download was already started from this row.
                if (downIv.getVisibility() == View.GONE) {
                    CommonUtils.openFile(mContext, FileUtils.getFileByPath(localPath));
                } else {
                    ProgressBar progressBar = helper.itemView.findViewById(R.id.progressBar);
                    progressBar.setVisibility(View.VISIBLE);
                    ((NoticeDetailsActivity) mContext).downloadFile(helper.getLayoutPosition(), progressBar);
                    downIv.setVisibility(View.GONE);
                }
            }
        });
    }
}
