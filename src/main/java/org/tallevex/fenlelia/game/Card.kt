/*
 * Represents a playing card as a suit and value pair and converts it between several forms: a
 * short text code such as "h_10", a packed integer id, an index pair into the enum declarations,
 * and an Android drawable id. The companion builds whole decks or single-suit decks, parses text
 * codes back into cards and joins card lists into one string. The lowest value in a built deck
 * depends on the deck type. toStr and parse use the same letter codes, so any valid card survives
 * a round trip through them. CardComparator supplies the sort order for a hand, either by value or
 * by suit with the trump suit last.
 */
package org.tallevex.fenlelia.game

import androidx.annotation.Keep
import org.tallevex.fenlelia.R
import org.tallevex.fenlelia.game.Suit.*

@Keep
data class Card(var suit: Suit = UnknownSuit, var value: Value = Value.UnknownValue) {

    companion object {
        @JvmField
        val InvalidCard = Card(UnknownSuit, Value.UnknownValue)
        const val MAX_CARDS_COUNT_PER_SUIT = 13
        const val MAX_SUITS_COUNT = 4

        /**
         * Builds the cards suit by suit in Suit declaration order, skipping UnknownSuit. Within
         * each suit it adds every value whose score lies from the deck type's minimum up to the
         * Ace's score, in Value declaration order.
         */
        fun createDeck(type: DeckType): ArrayList<Card> {

            val outDeck = arrayListOf<Card>()
            // The when is an expression, so it must cover every DeckType; a new deck type will not
            // compile until it gets a minimum value here and in createSuitDeck.
            val minValue = when (type) {
                DeckType.Deck24 -> Value.Value9
                DeckType.Deck36 -> Value.Value6
                DeckType.Deck52 -> Value.Value2
            }

            for (suit in Suit.values().filter { it != UnknownSuit }) {
                for (value in Value.values().filter {it.score >= minValue.score && it.score <= Value.Ace.score}) {
                    outDeck.add(Card(suit, value))
                }
            }
            return outDeck
        }

        /**
         * Uses the same value range as createDeck but for one suit. The suit is not checked, so
         * passing UnknownSuit yields cards that fail isValid.
         */
        fun createSuitDeck(type: DeckType, suit: Suit): ArrayList<Card> {

            val outDeck = arrayListOf<Card>()
            val minValue = when (type) {
                DeckType.Deck24 -> Value.Value9
                DeckType.Deck36 -> Value.Value6
                DeckType.Deck52 -> Value.Value2
            }

            for (value in Value.values().filter {it.score >= minValue.score && it.score <= Value.Ace.score}) {
                outDeck.add(Card(suit, value))
            }
            return outDeck
        }

        /**
         * Expects exactly one underscore between a suit letter and a value code, e.g. "h_10" gives
         * the ten of hearts. Matching is case sensitive, so "H_10" is rejected. A missing part, an
         * extra underscore as in "h_1_0", or an unknown code throws a plain Exception instead of
         * returning InvalidCard.
         */
        fun parse(deckCard: String): Card {
            val cardSnippets = deckCard.split('_')
            if (cardSnippets.size != 2) throw Exception("Invalid card structure $deckCard")

            var suit = when (cardSnippets[0]) {
                "s" -> Spade
                "h" -> Heart
                "c" -> Club
                "d" -> Diamond
                else -> UnknownSuit
            }

            var value = when (cardSnippets[1]) {
                "2" -> Value.Value2
                "3" -> Value.Value3
                "4" -> Value.Value4
                "5" -> Value.Value5
                "6" -> Value.Value6
                "7" -> Value.Value7
                "8" -> Value.Value8
                "9" -> Value.Value9
                "10" -> Value.Value10
                "j" -> Value.Jack
                "q" -> Value.Queen
                "k" -> Value.King
                "a" -> Value.Ace
                else -> Value.UnknownValue
            }

            // Both halves are checked after mapping, so one bad half is enough to reject the whole
            // string.
            if (suit == UnknownSuit || value == Value.UnknownValue) {
                throw Exception("Invalid card structure $deckCard")
            }

            return Card(suit, value)
        }

        /**
         * Joins each card's toStr code with semicolons, e.g. the ace of hearts and the ten of
         * spades give "h_a;s_10".
         */
        fun cardsToString(cards: ArrayList<Card>): String {
            return cards.joinToString(";", transform = { it.toStr() })
        }
    }

    // Calls parse once per property, so an invalid string throws from this constructor instead of
    // building a card.
    constructor(str: String) : this(parse(str).suit, parse(str).value)
    // The id packs the suit and the value as suit * 13 + value
    constructor(suitScore: Int) : this(suitScore / MAX_CARDS_COUNT_PER_SUIT, suitScore % MAX_CARDS_COUNT_PER_SUIT)
    // Treats both numbers as declaration indexes into Suit and Value, and an index at or above the
    // limit falls back to the unknown entry. For example, the single-number constructor given 27
    // passes 2 and 1, which select the third declared suit and the second declared value.
    constructor(suitScore: Int, valueScore: Int) : this(
        if (suitScore < MAX_SUITS_COUNT) Suit.values()[suitScore] else UnknownSuit,
        if (valueScore < MAX_CARDS_COUNT_PER_SUIT) Value.values()[valueScore] else Value.UnknownValue)

    // Produces the code that parse reads. Unknown parts become "u" and "U", which parse refuses.
    fun toStr(): String {
        val suitName = when (this.suit) {
            UnknownSuit -> "u"
            Heart -> "h"
            Spade -> "s"
            Club -> "c"
            Diamond -> "d"
        }
        val valueName = when (this.value) {
            Value.Value2 -> "2"
            Value.Value3 -> "3"
            Value.Value4 -> "4"
            Value.Value5 -> "5"
            Value.Value6 -> "6"
            Value.Value7 -> "7"
            Value.Value8 -> "8"
            Value.Value9 -> "9"
            Value.Value10 -> "10"
            Value.Jack -> "j"
            Value.Queen -> "q"
            Value.King -> "k"
            Value.Ace -> "a"
            Value.UnknownValue -> "U"
        }
        return "$suitName" + "_" + "$valueName"
    }

    fun isValid(): Boolean {
        return this.suit != UnknownSuit && this.value != Value.UnknownValue
    }

    // Sorts hands. The trump suit only matters for the suit-based order.
    class CardComparator(
            val sortType: SortType,
            val trump: Suit
        ) : Comparator<Card> {
        override fun compare(card1: Card, card2: Card): Int {
            // SortByValue groups equal values together, then orders them by suit declaration order.
            if (sortType == SortType.SortByValue) {
                // Enum compareTo follows declaration order, not score, so both orders here depend
                // on how Suit and Value are declared.
                return if (card1.value == card2.value) {
                    card1.suit.compareTo(card2.suit)
                }
                else {
                    card1.value.compareTo(card2.value)
                }
            }

            // Same-suit cards are handled first, so two trump cards compare by value and never
            // reach the trump checks.
            if (card1.suit == card2.suit) {
                return card1.value.compareTo(card2.value)
            }
            // Trump cards go after all other suits
            if (card2.suit == trump) {
                // With Heart as trump, comparing a spade to a heart returns -1 here and a heart to
                // a spade returns 1 below, so hearts sort after spades whatever their values.
                return -1
            }
            if (card1.suit == trump) {
                return 1
            }
            return card1.suit.compareTo(card2.suit)
        }
    }

    // Any card with an unknown suit or value gets the v_cover drawable instead of a face image.
    fun resourceId(): Int {
        return when (suit) {
            Heart -> when (value) {
                Value.Ace -> R.drawable.card_ace_of_hearts
                Value.King -> R.drawable.card_king_of_hearts
                Value.Queen -> R.drawable.card_queen_of_hearts
                Value.Jack -> R.drawable.card_jack_of_hearts
                Value.Value10 -> R.drawable.card_10_of_hearts
                Value.Value9 -> R.drawable.card_9_of_hearts
                Value.Value8 -> R.drawable.card_8_of_hearts
                Value.Value7 -> R.drawable.card_7_of_hearts
                Value.Value6 -> R.drawable.card_6_of_hearts
                Value.Value5 -> R.drawable.card_5_of_hearts
                Value.Value4 -> R.drawable.card_4_of_hearts
                Value.Value3 -> R.drawable.card_3_of_hearts
                Value.Value2 -> R.drawable.card_2_of_hearts
                else -> R.drawable.v_cover
            }
            Spade -> when (value) {
                Value.Ace -> R.drawable.card_ace_of_spades
                Value.King -> R.drawable.card_king_of_spades
                Value.Queen -> R.drawable.card_queen_of_spades
                Value.Jack -> R.drawable.card_jack_of_spades
                Value.Value10 -> R.drawable.card_10_of_spades
                Value.Value9 -> R.drawable.card_9_of_spades
                Value.Value8 -> R.drawable.card_8_of_spades
                Value.Value7 -> R.drawable.card_7_of_spades
                Value.Value6 -> R.drawable.card_6_of_spades
                Value.Value5 -> R.drawable.card_5_of_spades
                Value.Value4 -> R.drawable.card_4_of_spades
                Value.Value3 -> R.drawable.card_3_of_spades
                Value.Value2 -> R.drawable.card_2_of_spades
                else -> R.drawable.v_cover
            }
            Club -> when (value) {
                Value.Ace -> R.drawable.card_ace_of_clubs
                Value.King -> R.drawable.card_king_of_clubs
                Value.Queen -> R.drawable.card_queen_of_clubs
                Value.Jack -> R.drawable.card_jack_of_clubs
                Value.Value10 -> R.drawable.card_10_of_clubs
                Value.Value9 -> R.drawable.card_9_of_clubs
                Value.Value8 -> R.drawable.card_8_of_clubs
                Value.Value7 -> R.drawable.card_7_of_clubs
                Value.Value6 -> R.drawable.card_6_of_clubs
                Value.Value5 -> R.drawable.card_5_of_clubs
                Value.Value4 -> R.drawable.card_4_of_clubs
                Value.Value3 -> R.drawable.card_3_of_clubs
                Value.Value2 -> R.drawable.card_2_of_clubs
                else -> R.drawable.v_cover
            }
            Diamond -> when (value) {
                Value.Ace -> R.drawable.card_ace_of_diamonds
                Value.King -> R.drawable.card_king_of_diamonds
                Value.Queen -> R.drawable.card_queen_of_diamonds
                Value.Jack -> R.drawable.card_jack_of_diamonds
                Value.Value10 -> R.drawable.card_10_of_diamonds
                Value.Value9 -> R.drawable.card_9_of_diamonds
                Value.Value8 -> R.drawable.card_8_of_diamonds
                Value.Value7 -> R.drawable.card_7_of_diamonds
                Value.Value6 -> R.drawable.card_6_of_diamonds
                Value.Value5 -> R.drawable.card_5_of_diamonds
                Value.Value4 -> R.drawable.card_4_of_diamonds
                Value.Value3 -> R.drawable.card_3_of_diamonds
                Value.Value2 -> R.drawable.card_2_of_diamonds
                else -> R.drawable.v_cover
            }
            else -> R.drawable.v_cover
        }
    }

    // Uses the score properties rather than declaration indexes, e.g. a suit score of 2 and a
    // value score of 5 give 2 * 13 + 5 = 31. Ids stay distinct per card only while every value
    // score is below 13.
    fun toId(): Int {
        return suit.score * MAX_CARDS_COUNT_PER_SUIT + value.score
    }
}
