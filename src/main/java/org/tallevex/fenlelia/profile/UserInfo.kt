/*
 * Keeps one shared player profile in memory and mirrors it to Firebase Realtime Database under
 * Users/<uid>. Profile data comes in through copyFrom or initAsNewUser, and both start the
 * AuthManager login when the game client is connected but not yet ready. Game results and wallet
 * changes update the counters in memory, then write the whole object back through storeInDatabase.
 * A separate rating score is read with fetchRating and raised on the server under three date-keyed
 * nodes.
 */
package org.tallevex.fenlelia.profile

import android.util.Log
import androidx.annotation.Keep
import app.messages.AuthManager
import app.profile.ui.StatsCallback
import app.game.util.GameUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Exclude
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import kotlin.math.log10

@Keep
data class UserInfo(
    var level: Long = 0,
    var progress: Long = 0,
    var coins: Long = 0,
    var diamonds: Long = 0,

    var totalRating: Long = 0,
    var totalCoins: Long = 0,
    var totalWins: Long = 0,
    var totalGames: Long = 0,

    var seasonRating: Long = 0,
    var seasonCoins: Long = 0,
    var seasonWins: Long = 0,
    var seasonGames: Long = 0,

    var premiumDate: Long = 0,

    @get:Exclude var ratingScore: Int = 0,
    @get:Exclude var id: String = "",
) {
    /**
     * These properties are declared in the body, so the data-class equals and copy skip them, but
     * Firebase still serializes them.
     */
    var displayname: String = ""
    var userIconUrl: String = ""
    var rating: Long = -1;

    companion object {
        private var instance: UserInfo? = null

        @JvmStatic
        fun getInstance(): UserInfo {
            if(instance == null) {
                synchronized(this) {
                    if(instance == null) {
                        instance = UserInfo()
                    }
                }
            }
            return instance!!
        }

        // Games needed to level up at each level; the last entry applies to all higher levels
        @JvmStatic
        private val rates = listOf(1, 8, 13, 21, 34, 55)
    }

    /**
     * Copies every persisted field from a loaded record. ratingScore and rating stay unchanged,
     * and id is replaced only when one is given.
     */
    fun copyFrom(id: String?, data: UserInfo) {
        if(id != null)
            this.id = id

        level = data.level
        progress = data.progress
        coins = data.coins
        diamonds = data.diamonds

        totalRating = data.totalRating
        totalCoins = data.totalCoins
        totalWins = data.totalWins
        totalGames = data.totalGames

        seasonRating = data.seasonRating
        seasonCoins = data.seasonCoins
        seasonWins = data.seasonWins
        seasonGames = data.seasonGames

        displayname = data.displayname
        userIconUrl = data.userIconUrl

        premiumDate = data.premiumDate

        AuthManager.getInstance().gameClient?.let {  client  ->
            if(client.connected()) {
                // The isReady check stops the login from running again, and userLoggedIn is posted
                // before login is called.
                if (!AuthManager.getInstance().isReady) {
                    AchievementsData.userLoggedIn.postValue(true)

                    AuthManager.getInstance().login()
                }
            }

        }
    }

    /**
     * A new user starts at level 1 and signOut resets level to 0, so a non-zero level means a
     * profile is loaded.
     */
    fun isLoggedIn(): Boolean {
        return level != 0L;
    }

    fun isPremium(): Boolean {
        // premiumDate is an expiry time in epoch milliseconds, and 0 means no premium.
        return premiumDate - System.currentTimeMillis() > 0
    }

    /**
     * Clears the stored stats but leaves id and ratingScore as they are.
     */
    fun signOut() {
        displayname = ""
        userIconUrl = ""
        level = 0
        progress = 0
        coins = 0
        diamonds = 0

        totalRating = 0
        totalCoins = 0
        totalWins = 0
        totalGames = 0

        seasonRating = 0
        seasonCoins = 0
        seasonWins = 0
        seasonGames = 0

        premiumDate = 0

        AchievementsData.userLoggedIn.postValue(false)
    }

    /**
     * Sets the starting balances: 1500 coins in every coin counter and 10 diamonds, at level 1
     * with progress 1. Returns this so calls can be chained.
     */
    fun initAsNewUser(id: String?, displayname : String?, userIconUrl : String?): UserInfo {
        if(id != null)
            this.id = id

        coins = 1500
        totalCoins = 1500
        seasonCoins = 1500

        level = 1
        progress = 1
        diamonds = 10
        if(displayname != null)
            this.displayname = displayname
        if(userIconUrl != null)
            this.userIconUrl = userIconUrl

        AuthManager.getInstance().gameClient?.let {  client  ->
        if(client.connected()) {
            if (!AuthManager.getInstance().isReady) {
                AchievementsData.userLoggedIn.postValue(true)
                AuthManager.getInstance().login()
            }
        }

        }

        return this
    }

    /**
     * setValue replaces the user's whole node with every non-excluded property. Nothing is written
     * when no Firebase user is signed in.
     */
    fun storeInDatabase() {
        val auth = FirebaseAuth.getInstance()
        auth.currentUser?.let {  user ->
            val users = FirebaseDatabase.getInstance().getReference("Users")
            users.child(user.uid).setValue(this)
        }
    }

    /**
     * Every result and wallet method returns early while level is 0, so a signed-out profile never
     * changes the database.
     */
    fun userLose() {
        if(!isLoggedIn())
            return;

        totalGames++
        seasonGames++

        storeInDatabase()
    }

    fun userDraw(coeff : Int) {
        if(!isLoggedIn())
            return;

        totalCoins += (coeff*1.0f).toInt()
        seasonCoins += (coeff*1.0f).toInt()

        coins += (coeff*1.0f).toInt();

        totalGames++
        seasonGames++

        seasonRating += (200 * log10(coeff.toDouble())).toLong()
        // The rating grows with the log of coeff. For example, coeff 10 adds 200, coeff 100 adds
        // 400, and coeff 1 adds 0.
        totalRating += (200 * log10(coeff.toDouble())).toLong()

        progress += 1;

        // The current level indexes rates. For example, at level 2 the rate is 13: progress climbs
        // from 1, and when it reaches 13 the level becomes 3 and progress goes back to 1. Level 6
        // and above always use 55.
        var rate = 0
        if (level < rates.size) {
            rate = rates[level.toInt()]
        } else {
            rate = rates[rates.size-1]
        }

        if (progress >= rate) {
            progress = 1
            level++
        }

        storeInDatabase()
    }

    /**
     * Works like userDraw, but also counts a win in both the total and season tallies.
     */
    fun userWon(coeff : Int) {
        if(!isLoggedIn())
            return;

        totalCoins += (coeff*1.0f).toInt()
        seasonCoins += (coeff*1.0f).toInt()

        coins += (coeff*1.0f).toInt();

        totalWins ++
        seasonWins ++
        totalGames++
        seasonGames++

        seasonRating += (200 * log10(coeff.toDouble())).toLong()
        totalRating += (200 * log10(coeff.toDouble())).toLong()

        progress += 1;

        var rate = 0
        if (level < rates.size) {
            rate = rates[level.toInt()]
        } else {
            rate = rates[rates.size-1]
        }

        if (progress >= rate) {
            progress = 1
            level++
        }

        storeInDatabase()
    }

    fun fetchRating(callback: StatsCallback?) {
        Log.i("!!!","!!!!!!!! FETCHING")
        FirebaseDatabase.getInstance().getReference(GameUtils.formatCurrentDate(0)).child(id).child("ratings")
            .addListenerForSingleValueEvent(object: ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // A missing value reads as 0. If the read is cancelled, ratingScore stays
                    // unchanged and the callback is never called.
                    ratingScore = snapshot.getValue(object : GenericTypeIndicator<Int>() {}) ?: 0
                    Log.i("!!!","RATING!!!!!!!!! ${id} ${ratingScore}")
                    callback?.onLoaded(this@UserInfo)
                }

                override fun onCancelled(error: DatabaseError) {

                }
            })

    }
    fun updateRatingScoreBy(i : Int) {
        // ServerValue.increment is applied on the server, so updates from several clients add up.
        // The local ratingScore is increased too, so it matches without a new fetch.
        if(id.isNotEmpty()) {
            ratingScore+= i
            Log.i("!!!","updateRatingScoreBy !!!!!!!!! ${id} $ratingScore")
            FirebaseDatabase.getInstance().getReference(GameUtils.formatCurrentDate(0)).child(id).child("ratings")
                .setValue(ServerValue.increment(i.toLong()))
            FirebaseDatabase.getInstance().getReference(GameUtils.formatCurrentDate(1)).child(id).child("ratings")
                .setValue(ServerValue.increment(i.toLong()))
            FirebaseDatabase.getInstance().getReference(GameUtils.formatCurrentDate(2)).child(id).child("ratings")
                .setValue(ServerValue.increment(i.toLong()))
        }
    }

    fun payForGame(amount: Int) {
        if(!isLoggedIn())
            return;

        coins -= amount
        storeInDatabase()
    }

    fun addCoins(amount: Int) {
        if(!isLoggedIn())
            return;

        coins += amount
        storeInDatabase()
    }

    fun addDiamonds(amount: Int) {
        if(!isLoggedIn())
            return;

        diamonds += amount
        storeInDatabase()
    }

    fun applyPremium(days: Int) {
        // The 24L makes the multiplication run in Long, so large day counts do not overflow Int.
        // For example, 30 days adds 2,592,000,000 ms. The new expiry counts from now, not from the
        // old premiumDate, and this method does not check isLoggedIn.
        premiumDate = System.currentTimeMillis() + (days * 24L * 60 * 60 * 1000)
        storeInDatabase()
    }

    fun subDiamonds(amount: Int) {
        if(!isLoggedIn())
            return;

        diamonds -= amount
        storeInDatabase()
    }
}
