package com.tortemex.news2.plutus.core.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One ad position's answer from the ad server: its creatives.
 */
public class PlutusBean implements Serializable {

    private List<AdMaterial> adMaterials;

    public List<AdMaterial> getAdMaterials() {
        return adMaterials;
    }
}
