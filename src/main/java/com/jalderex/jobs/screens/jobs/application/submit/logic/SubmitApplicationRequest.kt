package com.jalderex.jobs.screens.jobs.application.submit.logic

import com.squareup.moshi.JsonClass

/**
 * ```
 * Parse Moshi JSON
 * 获取 Moshi解析出来的 SubmitApplicationRequest 对象
 * ```
 * @desc：提交申请请求
 */
@JsonClass(generateAdapter = true)
data class SubmitApplicationRequest(
    val coverLetter: String?,
    val screeningAnswers: List<ScreeningAnswerDto>?,
    val sourceId: Int = 26,
)
