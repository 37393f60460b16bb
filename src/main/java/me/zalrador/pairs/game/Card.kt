/*
 * Holds a card's id, image and play flags; two cards form a pair when their image URIs are equal.
 */
package me.zalrador.pairs.game

import android.net.Uri

class Card(val id: Long, uri: Uri) {

    val imageUri: Uri = uri

    var isFlipped = false
    var isMatched = false
    var isSelected = false

    override fun toString(): String {
        return "Card id=$id, flipped=$isFlipped, matched=$isMatched, selected=$isSelected"
    }

    fun matches(card: Card): Boolean = imageUri == card.imageUri
}
