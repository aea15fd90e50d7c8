/*
 * Describes one classification in the home page course container: its id, display name, icon URL
 * and course count, all kept as strings. Unlike the response beans beside it, this class has
 * setters, so code can build or change instances directly.
 */
package com.obvonor.elearnning.bean;

/**
 * 首页课程容器里的一个分类（最新课程、热门课程）
 */
public class NewHomeCourseBean {
    private String classficationId;
    private String classificationName;
    private String iconFileUrl;
    /**
     * The count is a string, so it must be parsed before any arithmetic.
     */
    private String courseCount;

    public String getClassficationId() {
        return classficationId;
    }

    public void setClassficationId(String classficationId) {
        this.classficationId = classficationId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getIconFileUrl() {
        return iconFileUrl;
    }

    public void setIconFileUrl(String iconFileUrl) {
        this.iconFileUrl = iconFileUrl;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }
}
