/*
 * Runs a dinosaur pair-matching game on a grid of image buttons, with sounds, animated GIFs and
 * spoken names. setupJurassicGrid lays out 20 shuffled cards, each of ten names placed twice.
 * onCardClicked turns a card with flipCard and records it as the first or second pick; on the
 * second pick it calls checkForMatch. After a pause, checkForMatch either shows the matched
 * dinosaur full screen and lowers cardsRemaining, or flips both cards back. The isChecking flag
 * blocks clicks while a pair is judged, a match overlay shows or a splash runs, and resetTurn
 * clears it. Media is read from offline_assets under filesDir, with placeholders or remote URLs
 * when a file is absent.
 */
package us.cybevik.animalcalculator

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

class JurassicActivity : AppCompatActivity() {

    private lateinit var memoryFuns: MemoryFuns
    private lateinit var gameGrid: GridLayout
    private val cards = mutableListOf<ImageButton>()
    private val IS_FACE_UP_KEY = R.id.is_face_up_key
    /**
     * First pick of the current turn; null means no card is turned yet. It is also compared
     * against a new tap so the same card cannot be picked twice.
     */
    private var firstFlippedCard: ImageButton? = null
    /**
     * Second pick, set only just before checkForMatch runs; resetTurn clears both picks together.
     */
    private var secondFlippedCard: ImageButton? = null
    /**
     * Click lock: true from the second pick until resetTurn, and for the whole splash in
     * showGameTransition.
     */
    private var isChecking = false
    /**
     * Unmatched cards left on the board: set to the board size (20 with ten names) and lowered by
     * 2 per match, so zero means the game is won.
     */
    private var cardsRemaining = 0
    /**
     * Player held for fireworks and match sounds so the previous one can be released before a new
     * one is created; onDestroy releases it.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jurassic)
        // Language and a slower rate of 0.85 are set only when the engine does not report ERROR
        // during initialisation.
        tts = TextToSpeech(this) { status ->
            if (status != TextToSpeech.ERROR) { tts?.setLanguage(Locale.getDefault()); tts?.setSpeechRate(0.85f) }
        }

        // The intro plays only if offline_assets/intro.mp3 exists; the player is not kept in a
        // field and releases itself on completion, and any setup exception is printed and ignored.
        val introFile = File(File(filesDir, "offline_assets"), "intro.mp3")
        if (introFile.exists()) {
            try {
                MediaPlayer().apply {
                    setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                    // prepareAsync returns at once and playback starts in the prepared listener,
                    // so onCreate does not wait for decoding.
                    setDataSource(introFile.absolutePath); setOnPreparedListener { it.start() }; setOnCompletionListener { it.release() }; prepareAsync()
                }
            } catch (e: Exception) { e.printStackTrace() }
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Zero insets remove the default start padding so the title sits at the edge, even next to
        // the up arrow.
        toolbar.setContentInsetsAbsolute(0, 0)
        toolbar.setContentInsetStartWithNavigation(0)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow goes through the back dispatcher, so it acts like the system back action.
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        gameGrid = findViewById(R.id.memoryGameGrid)
        fullscreen_animal_imageview = findViewById(R.id.fullscreen_animal_imageview)
        memoryFuns = MemoryFuns(this)

        // The board is built before the jump below, so a jump replaces an existing grid once its
        // splash ends.
        setupJurassicGrid()

        // --- AUTO-JUMP FROM INTENT EXTRA ---
        val jumpTo = intent.getStringExtra("JUMP_TO_GAME") ?: "wild"
        // The 500 ms delay lets the screen appear first, and the isFinishing check skips the jump
        // if the activity is closing. Only three values open a splash; the default "wild" and any
        // other value leave the board as built.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishing) {
                when(jumpTo) {
                    "dinosaurs" -> showGameTransition("Dinosaurs")
                    "birds" -> showGameTransition("Birds")
                    "colors" -> showGameTransition("Colors")
                }
            }
        }, 500)
    }

    /**
     * Each call starts from an empty grid, card list and hint map, so it serves both for the first
     * board and for any restart.
     */
    private fun setupJurassicGrid() {
        gameGrid.removeAllViews(); cards.clear(); savedHintBitmaps.clear()
        val dinoKeys = dinosaurGifUrls.keys.toList().shuffled()
        // Each name appears exactly twice: ten names give 20 cards, shuffled again so the pairs
        // are spread over the grid.
        val boardKeys = (dinoKeys + dinoKeys).shuffled()
        cardsRemaining = boardKeys.size
        // Only the row count is fixed; weighted specs in both directions with 0 width and height
        // let the cells stretch to share the grid's space.
        gameGrid.rowCount = 5
        for (imageName in boardKeys) {
            val card = ImageButton(this).apply {
                // The plain tag holds the board name, for example triceratops72.png; matching, the
                // GIF lookup, the sound key and the painted label all come from it.
                tag = imageName
                setTag(IS_FACE_UP_KEY, false)
                // Face-down backs get one of the three tileColors at random.
                setBackgroundColor(ContextCompat.getColor(this@JurassicActivity, tileColors.random()))
                setOnClickListener { onCardClicked(it) }
                val lp = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f))
                lp.width = 0; lp.height = 0; lp.setMargins(3, 3, 3, 3); layoutParams = lp
            }
            cards.add(card); gameGrid.addView(card)
        }
    }

    /**
     * Handles a tap: saves any hint, plays a click, flips the card to its GIF, schedules the name
     * sound and records the pick.
     */
    private fun onCardClicked(view: View) {
        val card = view as? ImageButton ?: return
        val imageName = card.tag as? String ?: return
        // A card with no Boolean stored under this key counts as face down.
        val isFaceUp = card.getTag(R.id.memoryGameGrid) as? Boolean ?: false

        // A tap is ignored while a pair is being judged, on the card already chosen first, on
        // cards whose clicks were disabled by a match, and on a card already face up.
        if (!isChecking && card != firstFlippedCard && card.tag != "matched" && card.isClickable && !isFaceUp) {

            // --- SAVE THE HINT BITMAP BEFORE THE CARD IS FLIPPED ---
            if (card.drawable != null) {
                // Only a BitmapDrawable yields a hint; any other drawable stores null, so flipping
                // back then leaves the card blank.
                val originalHint = (card.drawable as? BitmapDrawable)?.bitmap
                savedHintBitmaps[card] = originalHint
            }

            // The click uses a synchronous prepare on the main thread before the tap continues;
            // failures are printed and the flip still goes ahead.
            val clickFile = File(File(filesDir, "offline_assets"), "click.mp3")
            if (clickFile.exists()) {
                try {
                    MediaPlayer().apply {
                        setDataSource(clickFile.absolutePath); prepare(); start()
                        setOnCompletionListener { it.release() }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }

            flipCard(card, imageName, isFlippingBack = false)
            // Marked face up at once, before the GIF arrives, so a quick second tap on this card
            // is rejected.
            card.setTag(R.id.memoryGameGrid, true)

            // Derives the sound file name from the board name; for example "spinosaurus72.png"
            // becomes "spinosaurus" and plays spinosaurus.mp3.
            val soundKey = imageName
                .replace("72.png", "")
                .replace(".png", "")
                .lowercase()
                .trim()

            // The 1500 ms delay lets the card's GIF appear before its sound; nothing plays if the
            // file is missing or the activity is finishing.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isFinishing) {
                    val audioDir = File(filesDir, "offline_assets")
                    val soundFile = File(audioDir, "$soundKey.mp3")
                    if (soundFile.exists()) {
                        try {
                            MediaPlayer().apply {
                                setDataSource(soundFile.absolutePath)
                                setVolume(1.0f, 1.0f)
                                setOnPreparedListener { it.start() }
                                setOnCompletionListener { it.release() }
                                prepareAsync()
                            }
                        } catch (e: Exception) {
                            Log.e("JurassicGame", "Error playing sound for $soundKey", e)
                        }
                    }
                }
            }, 1500)
            
            // The first pick just waits; the second sets the lock before checkForMatch so no third
            // card can turn while the pair is judged.
            if (firstFlippedCard == null) { firstFlippedCard = card } else { secondFlippedCard = card; isChecking = true; checkForMatch() }
        }
    }

    /**
     * Judges the two picks after a 1500 ms pause so the player sees both faces. It returns early
     * if either pick or its name is missing, leaving isChecking unchanged.
     */
    private fun checkForMatch() {
        val card1 = firstFlippedCard ?: return
        val card2 = secondFlippedCard ?: return
        val name1 = card1.tag as? String ?: return
        val name2 = card2.tag as? String ?: return

        Handler(Looper.getMainLooper()).postDelayed({
            // Matching compares board names, since each name was placed on exactly two cards.
            if (name1 == name2) {
                val isFaceUp1 = card1.getTag(R.id.memoryGameGrid) as? Boolean ?: false
                val isFaceUp2 = card2.getTag(R.id.memoryGameGrid) as? Boolean ?: false
                if (isFaceUp1 && isFaceUp2) {
                    // Disabling clicks keeps matched cards out of later turns, because the click
                    // guard checks isClickable.
                    card1.isClickable = false; card2.isClickable = false
                    showDinosaurGif(name1)
                    // For example, 20 goes to 18 after the first match; after the tenth it reaches
                    // 0 and the completion check starts the fireworks.
                    cardsRemaining -= 2

                    // isChecking stays true for these 4000 ms, so no card can be clicked while the
                    // GIF overlay is showing. The last match's fireworks start once it is hidden.
                    Handler(Looper.getMainLooper()).postDelayed({
                        fullscreen_animal_imageview.visibility = View.GONE
                        checkGameCompletionLocal(cardsRemaining)
                        resetTurn()
                    }, 4000)
                }
            } else {
                // Face-down flags are reset before flipping back; flipCard also sets them false.
                card1.setTag(R.id.memoryGameGrid, false)
                card2.setTag(R.id.memoryGameGrid, false)
                flipCard(card1, null, isFlippingBack = true)
                flipCard(card2, null, isFlippingBack = true)
                // A mismatch frees the board right after the 1500 ms pause, whereas a match keeps
                // it locked for 4000 ms more.
                resetTurn()
            }
        }, 1500)
    }

    /**
     * Shows the matched dinosaur's GIF on the full-screen overlay and speaks its name after 3500
     * ms; checkForMatch hides the overlay 4000 ms after calling this.
     */
    private fun showDinosaurGif(dinoName: String) {
        getCleanResourceKey(dinoName)
        fullscreen_animal_imageview.visibility = View.VISIBLE
        fullscreen_animal_imageview.bringToFront()

        // For example, triceratops72.png loads offline_assets/triceratops.gif; if that file is
        // absent the placeholder drawable is shown instead.
        val gifFileName = dinosaurGifUrls[dinoName] ?: ""
        val localGifFile = File(filesDir, "offline_assets/$gifFileName")
        val gifSource: Any = if (localGifFile.exists()) localGifFile else R.drawable.image_error_placeholder

        Glide.with(this)
            .asGif()
            .load(gifSource)
            .error(R.drawable.image_error_placeholder)
            .into(fullscreen_animal_imageview)

        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishing) {
                speakResourceName(dinoName)
            }
        }, 3500)
    }

    /**
     * Turns a card either back to its hint side or to its animated face. A null card does nothing,
     * and a forward flip with a null name does nothing.
     */
    private fun flipCard(card: ImageButton?, imageName: String?, isFlippingBack: Boolean = false) {
        if (card == null) return
        // FIT_XY stretches the GIF or the hint to fill the whole tile, replacing the FIT_CENTER
        // that paintLabelsOnCards sets for labels.
        card.scaleType = ImageView.ScaleType.FIT_XY

        if (isFlippingBack) {
            // Cancel the GIF load shown on this card
            Glide.with(this).clear(card)
            
            // Now restore the static bitmap hint
            val hint = savedHintBitmaps[card]
            if (hint != null) {
                card.setImageBitmap(hint)
            } else {
                card.setImageDrawable(null)
            }
            
            // A flipped-back card may get a different back color than it had before.
            val randomColorRes = us.cybevik.animalcalculator.tileColors.random()
            card.setBackgroundColor(ContextCompat.getColor(this, randomColorRes))
            card.setTag(R.id.memoryGameGrid, false)
        } else if (imageName != null) {
            val fileName = dinosaurGifUrls[imageName] ?: ""
            val localFile = File(filesDir, "offline_assets/$fileName")
            val gifSource: Any = if (localFile.exists()) localFile else R.drawable.image_error_placeholder

            // The GIF goes to a custom target rather than straight into the button, so the
            // background and the face-up flag change only once the drawable is ready.
            Glide.with(this)
                .asGif()
                .load(gifSource)
                .centerCrop()
                .into(object : CustomTarget<GifDrawable>() {
                    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                        card.setImageDrawable(resource)
                        // Glide does not start a drawable delivered to a custom target, so
                        // playback has to be started by hand.
                        resource.start() // FORCE START
                        card.setBackgroundColor(Color.TRANSPARENT)
                        card.setTag(R.id.memoryGameGrid, true)
                    }
                    // Called when Glide releases the resource, so the button no longer draws a GIF
                    // that may be recycled.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        card.setImageDrawable(placeholder)
                    }
                })
        }
    }


    /**
     * Plays offline_assets/click_sound.mp3 if present, preparing synchronously and ignoring any
     * error; the player releases itself when done.
     */
    private fun playClickSound() {
        val soundFile = File(filesDir, "offline_assets/click_sound.mp3")
        if (soundFile.exists()) {
            try {
                MediaPlayer().apply {
                    setDataSource(soundFile.absolutePath)
                    prepare()
                    start()
                    setOnCompletionListener { it.release() }
                }
            } catch (e: Exception) { }
        }
    }

    /**
     * Ends a turn: both picks cleared and the click lock released.
     */
    private fun resetTurn() { firstFlippedCard = null; secondFlippedCard = null; isChecking = false }

    /**
     * Runs after each match's overlay is hidden; only a count of zero or below ends the game.
     */
    private fun checkGameCompletionLocal(remainingCards: Int) {
        if (remainingCards <= 0) {
            Toast.makeText(this, "You found all the Dinosaurs!", Toast.LENGTH_LONG).show()

            // --- FIREWORKS WAV PLAYBACK ---
            val soundFile = File(filesDir, "offline_assets/fireworks.wav")
            if (soundFile.exists()) {
                try {
                    mediaPlayer?.release()
                    // MediaPlayer.create may return null, which leaves the field null; the
                    // previous player is released first so that only one is held.
                    mediaPlayer = MediaPlayer.create(this, Uri.fromFile(soundFile))?.apply {
                        start()
                    }
                } catch (e: Exception) { }
            }

            // showFireworks releases the player created just above before starting its own
            // playback of the same file.
            showFireworks()
        }
    }

    /**
     * Glide rejects loads for a destroyed activity, so the overlay is cleared through the
     * application context.
     */
    override fun onDestroy() { super.onDestroy(); mediaPlayer?.release(); tts?.shutdown(); Glide.with(applicationContext).clear(fullscreen_animal_imageview) }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.animal_collections, menu); return true
    }

    /**
     * Choices for the other collections wait 1500 ms, then open MemoryGameActivity with the
     * matching JUMP_TO_GAME value and close this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.birds -> { Handler(Looper.getMainLooper()).postDelayed({ startActivity(Intent(this, MemoryGameActivity::class.java).apply { putExtra("JUMP_TO_GAME", "birds") }); finish() }, 1500); true }
        R.id.colors -> { Handler(Looper.getMainLooper()).postDelayed({ startActivity(Intent(this, MemoryGameActivity::class.java).apply { putExtra("JUMP_TO_GAME", "colors") }); finish() }, 1500); true }
        R.id.dinosaurs -> { Handler(Looper.getMainLooper()).postDelayed({ startActivity(Intent(this, MemoryGameActivity::class.java).apply { putExtra("JUMP_TO_GAME", "dinosaurs") }); finish() }, 1500); true }
        R.id.animals -> { Handler(Looper.getMainLooper()).postDelayed({ startActivity(Intent(this, MemoryGameActivity::class.java).apply { putExtra("JUMP_TO_GAME", "wild") }); finish() }, 1500); true }
        // Starts a fresh shuffled board without leaving the screen.
        R.id.jurassic_vids -> { savedHintBitmaps.clear(); gameGrid.removeAllViews(); cards.clear(); setupJurassicGrid(); true }
        R.id.action_brush -> {
            // This toggles the labels. If the first card shows an image, every card and saved hint
            // is cleared; otherwise labels are painted.
            val sampleCard = cards.firstOrNull()
            // A face-up GIF on the first card also counts as an image, so in that case the tap
            // clears labels instead of painting them.
            if (sampleCard?.drawable != null) {
                cards.forEach { it.setImageDrawable(null) }; savedHintBitmaps.clear()
            } else {
                paintLabelsOnCards()
            }
            true
        }
        // The home (up) item closes the activity directly.
        android.R.id.home -> { finish(); true }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Plays the sound for a cleaned dinosaur name from dinosaurSoundUrls, falling back to
     * <name>_sound.mp3; for example "velociraptor" plays velociraptor.mp3, "dodo" would try
     * dodo_sound.mp3, and a missing file plays nothing.
     */
    private fun playDinoMatchSound(itemName: String) {
        val identifier = dinosaurSoundUrls[itemName] ?: "${itemName}_sound.mp3"
        val localFile = File(filesDir, "offline_assets/$identifier")

        if (localFile.exists()) {
            try {
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer.create(this, Uri.fromFile(localFile))?.apply {
                    start()
                }
            } catch (e: Exception) {
                Log.e("JurassicSound", "Sound failed", e)
            }
        }
    }

    /**
     * Keys are cleaned names without the 72.png suffix, unlike the keys of dinosaurGifUrls.
     */
    private val dinosaurSoundUrls = mapOf(
        "ankylosaurus" to "ankylosaurus.mp3",
        "brontosaurus" to "brontosaurus.mp3",
        "parasaurolophus" to "parasaurolophus.mp3",
        "pteranodon" to "pteranodon.mp3",
        "pterodactyl" to "pterodactyl.mp3",
        "spinosaurus" to "spinosaurus.mp3",
        "suchomimus" to "suchomimus.mp3",
        "triceratops" to "triceratops.mp3",
        "tyrannosaurus" to "tyrannosaurus.mp3",
        "velociraptor" to "velociraptor.mp3"
    )

    /**
     * Runs the win sequence in a lifecycle-bound coroutine: plays fireworks.wav, shows the
     * fireworks GIF on the overlay for 6000 ms, then hides it. The coroutine is cancelled with the
     * activity, so the wait does not outlive the screen.
     */
    fun showFireworks() {
        lifecycleScope.launch {
            try {
                val soundFile = File(filesDir, "offline_assets/fireworks.wav")
                if (soundFile.exists()) {
                    try {
                        mediaPlayer?.release()
                        mediaPlayer = MediaPlayer().apply {
                            setDataSource(soundFile.absolutePath)
                            prepare()
                            start()
                            setOnCompletionListener { it.release() }
                        }
                        Log.d("JurassicActivity", "Playing fireworks.wav")
                    } catch (e: Exception) {
                        Log.e("JurassicActivity", "WAV playback failed", e)
                    }
                }
                fullscreen_animal_imageview.visibility = View.VISIBLE
                fullscreen_animal_imageview.bringToFront()

                val localGif = File(filesDir, "offline_assets/fireworks.gif")
                // Without a local copy the GIF is fetched from the remote URL, and a failed load
                // shows the placeholder.
                val source: Any = if (localGif.exists()) localGif else "https://assets.example/Graphics/Calc/fireworks.gif"

                Glide.with(this@JurassicActivity)
                    .asGif()
                    .load(source)
                    .error(R.drawable.image_error_placeholder)
                    .into(fullscreen_animal_imageview)

                // delay suspends the coroutine without blocking the main thread during the 6000
                // ms.
                delay(6000)
                fullscreen_animal_imageview.visibility = View.GONE
            } catch (e: Exception) {
                Log.e("JurassicActivity", "Fireworks Sequence Failed", e)
            }
        }
    }

    /**
     * Shows a splash for the named game, then rebuilds the board. The lock is held for the whole
     * 3500 ms so no card can be played under the splash.
     */
    private fun showGameTransition(gameTitle: String) {
        isChecking = true
        fullscreen_animal_imageview.visibility = View.VISIBLE
        fullscreen_animal_imageview.bringToFront()
        fullscreen_animal_imageview.setBackgroundColor(Color.BLACK)

        val introFile = File(File(filesDir, "offline_assets"), "intro.mp3")
        if (introFile.exists()) {
            try {
                MediaPlayer().apply {
                    // The inner catch releases the half-built player before rethrowing, and the
                    // outer catch prints the error; if the intro file is missing, speech is used
                    // instead.
                    try { setDataSource(introFile.absolutePath); prepare(); start() } catch (e: Exception) { release(); throw e }
                    setOnCompletionListener { it.release() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else tts?.speak("Get ready for the $gameTitle memory match game!", TextToSpeech.QUEUE_FLUSH, null, null)

        // Titles map to splash files; for example "Dinosaurs" gives dinosaurSplash.gif, and an
        // unknown title uses jurrasicSplash1.gif.
        val gifFileName = splashGifs[gameTitle] ?: "jurrasicSplash1.gif"
        val localGif = File(filesDir, "offline_assets/$gifFileName")
        // A file missing locally is loaded from BASE_SPLASH_URL followed by the same file name.
        val source: Any = if (localGif.exists()) localGif else "$BASE_SPLASH_URL$gifFileName"

        Glide.with(this)
            .asGif()
            .load(source)
            .fitCenter()
            .into(fullscreen_animal_imageview)

        // After the splash, the overlay's black backing is removed so later match GIFs are not
        // drawn on black.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishing) {
                fullscreen_animal_imageview.visibility = View.GONE
                fullscreen_animal_imageview.setBackgroundColor(Color.TRANSPARENT)
                setupJurassicGrid()
                isChecking = false
            }
        }, 3500)
    }

    /**
     * Speaks a board name without its suffix, for example pteranodon72.png as pteranodon;
     * QUEUE_FLUSH cuts off anything still being said.
     */
    private fun speakDinoName(name: String) {
        val cleanName = name.replace("72.png", "").replace(".png", "")
        tts?.speak(cleanName, TextToSpeech.QUEUE_FLUSH, null, null)
    }

    /**
     * Draws each card's name as a white label bitmap of one or two lines and stores it as that
     * card's hint.
     */
    private fun paintLabelsOnCards() {

        cards.forEach { card->
            val rawTag = card.tag ?: return@forEach

            val tagString = rawTag.toString()


            val cleanForResource = getCleanResourceKey(tagString)

            // Looks up a string resource named after the cleaned key, such as "tyrannosaurus";
            // getIdentifier returns 0 when there is none, and the key itself is then shown in
            // capitals.
            val resId = resources.getIdentifier(cleanForResource, "string", packageName)
            val displayLabel = if (resId != 0) getString(resId) else cleanForResource.uppercase()

            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textSize = 42f

                textAlign = Paint.Align.CENTER
                isFakeBoldText = true
                setShadowLayer(3f, 2f, 2f, Color.BLACK)
            }

            val upperLabel = displayLabel.uppercase()
            val line1: String
            val line2: String

            // Names longer than seven letters are split after the seventh with a hyphen, for
            // example TRICERATOPS into TRICERA- and TOPS; names of seven letters or fewer stay on
            // one line.
            if (upperLabel.length > 7) {
                line1 = upperLabel.substring(0, 7) + "-"
                line2 = upperLabel.substring(7)
            } else {
                line1 = upperLabel
                line2 = ""
            }

            val size = 200
            // The bitmap is 200 pixels wide and three line spacings tall, which leaves room for
            // baselines at 1.2 and 2.3 line spacings.
            val textHeight = (paint.fontSpacing * 3f).toInt()
            val bitmap = Bitmap.createBitmap(size, textHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // With CENTER alignment, an x of 100 centers each line in the 200-pixel width.
            canvas.drawText(line1, size / 2f, paint.fontSpacing * 1.2f, paint)


            if (line2.isNotEmpty()) {
                canvas.drawText(line2, size / 2f, paint.fontSpacing * 2.3f, paint)
            }

            card.setImageBitmap(bitmap)
            // FIT_CENTER keeps the label's proportions inside the tile, unlike the FIT_XY that
            // flipCard sets.
            card.scaleType = ImageView.ScaleType.FIT_CENTER

            // Remember the hint so it is restored when the card flips back
            savedHintBitmaps[card] = bitmap

        }
    }

    /**
     * Prefix for splash GIFs that are not found in offline_assets.
     */
    private val BASE_SPLASH_URL = "https://assets.example/Graphics/Splash/"

    /**
     * Keys are the titles passed to showGameTransition.
     */
    private val splashGifs = mapOf(
        "Wild Animals" to "animalsSplash.gif",
        "Birds" to "birdsSplash.gif",
        "Colors" to "colorsSplash.gif",
        "Dinosaurs" to "dinosaurSplash.gif",
        "Jurassic" to "jurrasicSplash1.gif"
    )

    /**
     * Full-screen overlay shared by splashes, match GIFs and fireworks; its visibility decides
     * whether it covers the grid.
     */
    private lateinit var fullscreen_animal_imageview: ImageView
    /**
     * Back colors for face-down cards.
     */
    private val tileColors = listOf(android.R.color.holo_blue_dark, android.R.color.holo_green_dark, android.R.color.holo_orange_dark)
    /**
     * Hint bitmaps per card: labels painted by paintLabelsOnCards, restored by flipCard when a
     * card turns back; a null value means the card turns back blank.
     */
    private val savedHintBitmaps = mutableMapOf<ImageButton, Bitmap?>()

    /**
     * Null until onCreate creates the engine; every use goes through a safe call.
     */
    private var tts: TextToSpeech? = null


    /**
     * Speaks a name, preferring a localized string resource over the raw cleaned key.
     */
    private fun speakResourceName(rawTag: String) {

        // Normalize the tag into a string resource key
        var resourceKey = getCleanResourceKey(rawTag)

        val resId = resources.getIdentifier(
            resourceKey,
            "string",
            packageName
        )

        // If the resource is found, use the localized string. If not, use the clean key.
        val label = if (resId != 0) {
            getString(resId)
        } else {
            resourceKey
        }

        // QUEUE_FLUSH drops any speech still queued, so a new match name replaces the one before
        // it.
        tts?.speak(label, TextToSpeech.QUEUE_FLUSH, null, null)
    }

    /**
     * Maps board names to the GIF file shown when a card is face up or matched; its ten keys make
     * the ten pairs, so changing the count changes the board size.
     */
    private val dinosaurGifUrls = mapOf(
        "ankylosaurus72.png" to "ankylosaurus.gif",
        "brontosaurus72.png" to "brontosaurus.gif",
        "parasaurolophus72.png" to "parasaurolophus.gif",
        "pteranodon72.png" to "pteranodon.gif",
        "pterodactyl72.png" to "pterodactyl.gif",
        "spinosaurus72.png" to "spinosaurus.gif",
        "suchomimus72.png" to "suchomimus.gif",
        "triceratops72.png" to "triceratops.gif",
        "tyrannosaurus72.png" to "tyrannosaurus.gif",
        "velociraptor72.png" to "velociraptor.gif"
    )

    /**
     * Reduces a name to a lowercase resource key; for example "velociraptor72.png" gives
     * "velociraptor" and "t-rex_2.png" gives "trex2".
     */
    private fun getCleanResourceKey(tag: String): String {
        return tag
            .replace("72.png", "")
            .replace(".png", "")
            .replace("-", "")
            .replace("_", "")
            .lowercase()
            .trim()
    }
}
