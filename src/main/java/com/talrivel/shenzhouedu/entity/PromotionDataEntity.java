/*
 * Immutable bundle of a public entity, an extension entity and a page number. All three are set
 * once in the constructor and only read afterwards.
 */
package com.talrivel.shenzhouedu.entity;

public class PromotionDataEntity {
    private PublicEntity publicEntity;
    private ExtensionEntity extensionEntity;
    private int currentPage;

    /**
     * No null checks: either entity may be null and is returned as given.
     */
    public PromotionDataEntity(PublicEntity publicEntity, ExtensionEntity extensionEntity,int currentPage) {
        this.publicEntity = publicEntity;
        this.extensionEntity = extensionEntity;
        this.currentPage = currentPage;
    }

    public PublicEntity getPublicEntity() {
        return publicEntity;
    }

    public ExtensionEntity getExtensionEntity() {
        return extensionEntity;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
