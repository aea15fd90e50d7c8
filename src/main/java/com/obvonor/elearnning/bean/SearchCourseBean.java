package com.obvonor.elearnning.bean;

/**
 * 首页搜索的课程（分页）：与按关键字查询的课程同一结构
 */
public class SearchCourseBean extends CourseInfoByKeyBean {
}
