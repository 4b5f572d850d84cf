/*
 * Groups one resume: its id, a detail object, an intention object and lists of educations,
 * projects, trainings, work entries and credentials. Only getResumeProjects guards against null;
 * every other getter returns the stored value, which may be null.
 */
package com.bradador.eduol.entity.work;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResumeInfoBean implements Serializable {

    private List<ResumeQualificationInfo> credentialsList;
    private int id;
    /**
     * The field name differs from its accessors, getResumeDetailInfo and setResumeDetailInfo, so
     * tools that read fields see yunJobResume while bean-property tools see resumeDetailInfo.
     */
    private ResumeDetailInfo yunJobResume;
    private List<ResumeEducationInfo> resumeEducations;
    private List<ResumeProjectInfo> resumeProjects;
    private List<ResumeTrainingInfo> resumeTrains;
    private ResumeIntentionInfo resumeWants;
    private List<ResumeExperienceInfo> resumeWorks;

    public List<ResumeQualificationInfo> getCredentialsList() {
        return credentialsList;
    }

    public int getId() {
        return id;
    }

    public ResumeDetailInfo getResumeDetailInfo() {
        return yunJobResume;
    }

    public List<ResumeEducationInfo> getResumeEducations() {
        return resumeEducations;
    }

    public List<ResumeProjectInfo> getResumeProjects() {
        // A fresh empty ArrayList is returned when the field is null and is not stored, so items
        // added to it are lost; call setResumeProjects to keep a new list.
        return resumeProjects == null ? new ArrayList<>() : resumeProjects;
    }

    public List<ResumeTrainingInfo> getResumeTrains() {
        return resumeTrains;
    }

    public ResumeIntentionInfo getResumeWants() {
        return resumeWants;
    }

    public List<ResumeExperienceInfo> getResumeWorks() {
        return resumeWorks;
    }

    public void setCredentialsList(List<ResumeQualificationInfo> credentialsList) {
        this.credentialsList = credentialsList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResumeDetailInfo(ResumeDetailInfo yunJobResume) {
        this.yunJobResume = yunJobResume;
    }

    public void setResumeEducations(List<ResumeEducationInfo> resumeEducations) {
        this.resumeEducations = resumeEducations;
    }

    public void setResumeProjects(List<ResumeProjectInfo> resumeProjects) {
        this.resumeProjects = resumeProjects;
    }

    public void setResumeTrains(List<ResumeTrainingInfo> resumeTrains) {
        this.resumeTrains = resumeTrains;
    }

    public void setResumeWants(ResumeIntentionInfo resumeWants) {
        this.resumeWants = resumeWants;
    }

    public void setResumeWorks(List<ResumeExperienceInfo> resumeWorks) {
        this.resumeWorks = resumeWorks;
    }

}
