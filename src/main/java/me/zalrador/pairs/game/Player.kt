/*
 * Holds a player's name, running score and whether they are the current player.
 */
package me.zalrador.pairs.game

class Player(val name: String, var isActive: Boolean = false, var score: Int = 0)
