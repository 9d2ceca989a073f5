package com.pritazo.inspire.models.api.response.feeds

import P2.c_2

/**
 * id and entityType start at 0, so a zero cannot be told apart from a value never set.
 */
class FeedGroupResponse {
    @c_2("id")
    var id: Int = 0

    @c_2("groupName")
    var groupName: String? = null

    @c_2("parentName")
    var parentName: String? = null

    @c_2("entityType")
    var entityType: Int = 0
}
