package com.gardeno.common

/**
 * ListData class represents a part of whole data collection
 *
 * @property data a part of data
 * @property count the total number of all items
 * @property limit the items number for the part (page size)
 * @property offset the offset of the part
 */
data class ListData<T>(var data: List<T>, var count: Int, var limit: Int, var offset: Int)
