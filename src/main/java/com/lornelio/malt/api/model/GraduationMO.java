/*
 * Pairs one graduation value with a list of GraduationDTO entries. It has only setters, so it is
 * built to be sent, not read.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class GraduationMO extends BaseReqModel {

    private String graduation;
    private List<GraduationDTO> graduationList;

    public void setGraduation(String graduation) {
        this.graduation = graduation;
    }

    public void setGraduationList(List<GraduationDTO> graduationList) {
        this.graduationList = graduationList;
    }
}
