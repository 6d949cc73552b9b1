package com.dorronor.mall.utils

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Reads the home page's answer (client/index/index): data.modules, in the server's order, each
 * named by its "module"; and the lists of data.list_items by name ("waimai", "mall", "product",
 * "barrage").
 */
object HpJsonParser {

    /** A module: its name and its JSON. */
    class HpJsonBean(val module: String?, val element: JsonElement)

    fun parse(json: String): List<HpJsonBean> =
        data(json).getAsJsonArray("modules")?.map { element ->
            val module = element.asJsonObject.get("module")
            /**
             * A missing or JSON-null "module" gives a null name, where asString on JsonNull would
             * throw.
             */
            HpJsonBean(if (module == null || module.isJsonNull) null else module.asString, element)
        } ?: emptyList()

    fun parseListItem(json: String): Map<String, JsonElement?> =
        data(json).getAsJsonObject("list_items")?.entrySet()?.associate { it.key to it.value } ?: emptyMap()

    /**
     * Throws when the text is not a JSON object or has no "data" object.
     */
    private fun data(json: String): JsonObject = JsonParser.parseString(json).asJsonObject.getAsJsonObject("data")
}
