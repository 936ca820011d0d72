/*
 * Holds a rewards entrance image and an optional jump URL that defaults to null.
 */
package com.valratec.android.main.model

data class StudyRewardsInfo(val rewards_entrance_img: String, val jump_url: String ?= null)
