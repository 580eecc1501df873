/*
 * Groups downloading items in a sectioned list. Each instance is either a titled header row or a
 * row wrapping one DownloadingNewEntity, and the class is Serializable.
 */
package com.talrivel.shenzhouedu.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

/**
 * func 下载中进行分组
 */
public class DownloadingSection extends SectionEntity<DownloadingNewEntity> implements Serializable {
        public DownloadingSection(boolean isHeader, String header) {
                super(isHeader, header);
        }

        public DownloadingSection(DownloadingNewEntity downloadingNewEntity) {
                super(downloadingNewEntity);
        }
}
