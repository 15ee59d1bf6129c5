/*
 * Runs a picture memory game in one activity for four collections: wild animals, birds, colors and
 * dinosaurs. The launch extra or a menu item picks a collection, and its setup method builds 20
 * randomly colored tiles, ten pairs, each tagged with an image file name. A tap flips a tile to
 * its picture from offline_assets and plays a click, then its name sound or speech 1.5 s later.
 * The second tap blocks input through isChecking and hands the pair to checkForMatch, which plays
 * a match GIF and speaks the name, or turns both tiles back. On creation the activity starts
 * background downloads of the listed images, GIFs and sounds into offline_assets, and a
 * once-a-second timer closes the task's activities 30 minutes after creation.
 */
package us.cybevik.animalcalculator

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Assigned in onCreate to a MemoryFuns built with this activity. Match handling calls it for match
 * sounds, the bird animation and the end-of-game check, so it must be set before any pair can be
 * compared.
 */
lateinit var memoryFuns: MemoryFuns

/**
 * Keys are the titles showGameTransition receives, and values are file names in offline_assets.
 * downloadSplashGifs fetches each value, and a title missing from this map falls back to
 * animalsSplash.gif.
 */
val splashGifs = mapOf(
    "Wild Animals" to "animalsSplash.gif",
    "Birds" to "birdsSplash.gif",
    "Colors" to "colorsSplash.gif",
    "Dinosaurs" to "dinosaurSplash.gif",
    "Jurassic Videos" to "jurrasicSplash1.gif"
)

private const val IS_FACE_UP_KEY = 100

private val hintedCards = mutableSetOf<ImageButton>()

/**
 * Maps the name left after stripping "72.png" from a wild animal tile to its match GIF in
 * offline_assets, which preloadAnimalGifs downloads. wild72.png cleans to "wild", which has no
 * entry here.
 */
val animalGifUrls = mapOf(
    "crocodile" to "crocwave.gif",
    "elephant" to "elephanani.gif",
    "giraffe" to "girafani.gif",
    "hippopotamus" to "hipposwim.gif",
    "hyena" to "hyenalaugh.gif",
    "leopard" to "leopardanim.gif",
    "lion" to "lionanifull.gif",
    "monkey" to "monkeyjump.gif",
    "zebra" to "zebra460.gif"
)

/**
 * Full remote paths for the wild animal cries. preloadAnimalSounds saves each one as
 * "<name>_sound.mp3" rather than under its remote file name. BASE_SOUND_URL is declared further
 * down, which works because it is a compile-time constant.
 */
val soundUrls = mapOf(
    "crocodile" to BASE_SOUND_URL + "crocodile_roar.mp3",
    "elephant" to BASE_SOUND_URL + "elephant_sound.mp3",
    "giraffe" to BASE_SOUND_URL + "giraffe_snort.mp3",
    "hippopotamus" to BASE_SOUND_URL + "hippo_sound.mp3",
    "hyena" to BASE_SOUND_URL + "hyena_sound.mp3",
    "leopard" to BASE_SOUND_URL + "leopard_sound.mp3",
    "lion" to BASE_SOUND_URL + "lion_roar.mp3",
    "monkey" to BASE_SOUND_URL + "monkey_talk.mp3",
    "zebra" to BASE_SOUND_URL + "zebra_yell.mp3"
)


private const val BASE_SOUND_URL = "https://media.example/Sounds/"

private const val BASE_SPLASH_URL = "https://media.example/Graphics/Splash/"


// Define which colors are used for the game tiles
val tileColors = listOf(
    R.color.tile_red,
    R.color.tile_blue,
    R.color.tile_green,
    R.color.tile_purple,
    R.color.tile_orange,
    R.color.white,
    R.color.yellow,
    R.color.pink,
    R.color.brown
)



private const val BASE_BIRD_IMAGE_URL = "https://media.example/Graphics/Birds/"

/**
 * Tile image names for the birds game. Each tag and its offline_assets file share the same string,
 * and stripping "72.png" gives the keys of birdGifUrls and birdSoundUrls. The list has eleven
 * names, so setupBirdGameGrid leaves one bird out of each board.
 */
val birdImageNames = listOf(
    "bluejay72.png",
    "cardinal72.png",
    "duck72.png",
    "flamingo72.png",
    "hummingbird72.png",
    "owl72.png",
    "parrot72.png",
    "peacock72.png",
    "pigeon72.png",
    "sparrow72.png",
    "toucan72.png"
)

private const val BASE_GIF_URL = "https://media.example/Graphics/Bird Gifs/"

/**
 * downloadBirdGifs stores each value under its own name in offline_assets; only the values are
 * read in this file.
 */
val birdGifUrls = mapOf(
    "cardinal" to "cardinal.gif",
    "duck" to "duck.gif",
    "bluejay" to "bluejay.gif",
    "flamingo" to "flamingo.gif",
    "hummingbird" to "hummingbird.gif",
    "owl" to "owl.gif",
    "parrot" to "parrot.gif",
    "peacock" to "peacock.gif",
    "pigeon" to "pigeon.gif",
    "sparrow" to "sparrow.gif",
    "toucan" to "toucan.gif"
)



private const val FIREWORKS_FILENAME = "fireworks.wav"
private const val FIREWORKS_SOUND_URL = BASE_SOUND_URL + FIREWORKS_FILENAME

/**
 * Counts the cards still on the board. Every grid setup sets it to 20, and checkForMatch subtracts
 * 2 per match before passing it to memoryFuns.checkGameCompletion. Because it is top-level, all
 * instances of the activity share one value.
 */
var cardsRemaining: Int = 0  // Tracks how many cards remain to be matched

private const val CLICK_SOUND_FILENAME = "click.mp3"
private const val CLICK_SOUND_URL = BASE_SOUND_URL + CLICK_SOUND_FILENAME

/**
 * Bird sounds keep these names in offline_assets. A flipped tile such as duck72.png finds duck.mp3
 * through the plain "<name>.mp3" lookup in onCardClicked.
 */
val birdSoundUrls = mapOf(
    "bluejay" to "bluejay.mp3",
    "cardinal" to "cardinal.mp3",
    "duck" to "duck.mp3",
    "flamingo" to "flamingo.mp3",
    "hummingbird" to "hummingbird.mp3",
    "owl" to "owl.mp3",
    "parrot" to "parrot.mp3",
    "peacock" to "peacock.mp3",
    "pigeon" to "pigeon.mp3",
    "sparrow" to "sparrow.mp3",
    "toucan" to "toucan.mp3"
)

private const val BASE_COLOR_IMAGE_URL = "https://media.example/Graphics/Colors/"

/**
 * Color tiles have no "72" size suffix, so their key is just the name before ".png". onCardClicked
 * checks membership here to decide when speech replaces a missing sound file, and checkForMatch
 * uses it to choose the color animation.
 */
val colorImageNames = listOf(
    "black.png",
    "blue.png",
    "brown.png",
    "gray.png",
    "green.png",
    "orange.png",
    "purple.png",
    "red.png",
    "white.png",
    "yellow.png"
)

/**
 * Downloaded into offline_assets by downloadColorGifs. showMatchedColorAnimation keeps its own
 * name-to-file table with the same pairs.
 */
val colorGifUrls = mapOf(
    "black" to "black.gif",
    "blue" to "blue.gif",
    "brown" to "brown.gif",
    "green" to "green.gif",
    "gray" to "gray.gif",
    "orange" to "orange.gif",
    "purple" to "purple.gif",
    "red" to "red.gif",
    "white" to "white.gif",
    "yellow" to "yellow.gif"
)

private const val BASE_DINO_IMAGE_URL = "https://media.example/Graphics/Dinosaurs/"

/**
 * There are exactly ten names, so setupDinosaurGameGrid puts every dinosaur on the board, in
 * shuffled order.
 */
val dinosaurImageNames = listOf(
    "ankylosaurus72.png",
    "brontosaurus72.png",
    "parasaurolophus72.png",
    "pteranodon72.png",
    "pterodactyl72.png",
    "spinosaurus72.png",
    "suchomimus72.png",
    "triceratops72.png",
    "tyrannosaurus72.png",
    "velociraptor72.png"
)


/**
 * Keys are cleaned dinosaur names. checkForMatch sends a matched pair to its dinosaur branch when
 * the cleaned tag is a key here. onCardClicked compares the raw tag with these keys for the
 * preview replay, so only bare-name tags qualify for that.
 */
val dinosaurGifUrls = mapOf(
    "ankylosaurus" to "ankylosaurus.gif",
    "brontosaurus" to "brontosaurus.gif",
    "parasaurolophus" to "parasaurolophus.gif",
    "pteranodon" to "pteranodon.gif",
    "pterodactyl" to "pterodactyl.gif",
    "spinosaurus" to "spinosaurus.gif",
    "suchomimus" to "suchomimus.gif",
    "triceratops" to "triceratops.gif",
    "tyrannosaurus" to "tyrannosaurus.gif",
    "velociraptor" to "velociraptor.gif"
)

/**
 * Saved under these names by downloadDinosaurSounds and found through the "<name>.mp3" lookup in
 * onCardClicked.
 */
val dinosaurSoundUrls = mapOf(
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
 * Holds one board at a time. The grid builders, the tap handler and checkForMatch share the cards
 * list, the two pick slots and isChecking. The second pick, the splash transition and the video
 * transition each set isChecking to stop taps.
 */
class MemoryGameActivity : AppCompatActivity() {
    // Full-screen overlay reused for splash GIFs, match GIFs and the dinosaur preview. Callers
    // make it VISIBLE and bring it to the front, then hide it with a delayed GONE.
    internal lateinit var fullscreen_animal_imageview: ImageView
    private lateinit var gameGrid: GridLayout
    // Tiles of the current board in grid order. Each setup clears and refills the list, and the
    // hint toggle and the label painter walk it.
    private val cards = mutableListOf<ImageButton>()
    // First pick of the current turn, or null between turns. onCardClicked also compares against
    // it to ignore a second tap on the same tile.
    private var firstFlippedCard: ImageButton? = null
    private var secondFlippedCard: ImageButton? = null
    // Holds the bitmap each tile showed before it was flipped, or null. This lets a mismatched
    // tile go back to its hint label instead of turning blank. Every menu collection choice clears
    // the map.
    private val savedHintBitmaps = mutableMapOf<ImageButton, Bitmap?>()
    // Tap block: while it is true, onCardClicked returns at once. resetTurn clears it.
    private var isChecking = false
    // Holds only the player that playLocalAudio creates.
    var mediaPlayer: MediaPlayer? = null
    // Player for the latest tap's click. onCardClicked stops and releases the previous one before
    // creating the next.
    private var clickSoundPlayer: MediaPlayer? = null
    // Created in initTextToSpeech and shut down in onDestroy. The speech calls do nothing while it
    // is null.
    private var tts: TextToSpeech? = null
    lateinit var pubfuns: PublicFuns
    // onCreate sets this, so the limit below counts from when this activity instance was created.
    private var startTimeMillis: Long = 0
    private val limit: Long = 1800000 // 30 minutes in ms
    // Posts timerRunnable on the main thread, once per second. onDestroy removes it.
    private lateinit var timerHandler: Handler
    private lateinit var timerRunnable: Runnable
    // The MenuBuilder check reaches the overflow list's icon flag, which sits on AppCompat's own
    // menu class.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.animal_collections, menu)

        // Force icons to show in the overflow menu
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        return true
    }
    // Each collection item clears the saved hint bitmaps, builds its grid, starts the splash and
    // retitles the toolbar. The brush item toggles hint labels, and the video item leaves for
    // JurassicActivity.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_brush -> {
                // 1. Check if hints are currently ON by looking at the first card's image
                val firstCard = cards.firstOrNull()
                // Only the first tile is checked. Any drawable on it, whether a painted label or a
                // flipped picture, counts as hints being on.
                val hintsAreOn = firstCard?.drawable != null

                if (hintsAreOn) {
                    // TURN HINTS OFF: Wipe the labels
                    cards.forEach { card ->
                        card.setImageDrawable(null)
                        // Also clear any Glide load on the card
                        Glide.with(this).clear(card)
                    }
                    Toast.makeText(this, "Hints removed.", Toast.LENGTH_SHORT).show()
                } else {
                    // TURN HINTS ON: Paint the labels again
                    paintLabelsOnCards()
                    Toast.makeText(this, "Hints added.", Toast.LENGTH_SHORT).show()
                }
                return true
            }
            R.id.animals -> {
                // The saved bitmaps belong to tiles the new grid throws away.
                savedHintBitmaps.clear()

                // Show the full-screen splash GIF; it sets up the grid again when it finishes
                val title = "Wild Animals"
                // showGameTransition rebuilds the wild animal grid when its splash ends 3.5 s
                // later. The grid built on the next line is replaced at that point; it is built
                // before the splash so that its reset leaves the splash's tap block in place.
                setupNewGame()
                showGameTransition(title)

                updateToolbarTitle("Wild Animals Memory Game")
                Toast.makeText(this, "Wild Animals selected. Pick two tiles", Toast.LENGTH_SHORT).show()
                return true
            }

            R.id.birds -> {
                savedHintBitmaps.clear()

                // Title must match keys in splashGifs map
                val title = "Birds"
                // The grid is built before the splash for the same reason as the wild animal case.
                // The splash timer then builds the bird grid again after 3.5 s.
                setupBirdGameGrid()
                showGameTransition(title)
                updateToolbarTitle("Birds Memory Game")
                Toast.makeText(this, "Birds loaded. Pick two tiles", Toast.LENGTH_SHORT).show()
                return true
            }
            R.id.colors -> {
                savedHintBitmaps.clear()

                // Grid first, then the splash, which blocks taps and rebuilds this grid when it
                // ends.
                setupColorGameGrid()
                val title = "Colors"
                showGameTransition(title)

                updateToolbarTitle("Colors Memory Game")
                Toast.makeText(this, "Colors selected. Pick two tiles", Toast.LENGTH_SHORT).show()
                return true
            }
            R.id.dinosaurs -> {
                savedHintBitmaps.clear()

                // Title must match key in splashGifs map
                val title = "Dinosaurs"
                // Built before showGameTransition, whose timer rebuilds the dinosaur grid once the
                // splash ends.
                setupDinosaurGameGrid()
               showGameTransition(title)
                updateToolbarTitle("Dinosaurs Memory Game")
                Toast.makeText(this, "Dinosaurs selected. Pick two tiles", Toast.LENGTH_SHORT).show()
                return true
            }

            R.id.jurassic_vids -> {
                // 1. Make sure this is ON top of everything
                isChecking = true
                fullscreen_animal_imageview.visibility = View.VISIBLE
                fullscreen_animal_imageview.bringToFront()
                fullscreen_animal_imageview.setBackgroundColor(Color.parseColor("#FFCC80"))

                // 2. Use the offline copy if it was downloaded
                val gifFile = File(filesDir, "offline_assets/jurrasicSplash1.gif")

                // 3. Load the splash GIF
                Glide.with(this)
                    .asGif()
                    .load(if (gifFile.exists()) gifFile else "https://www.media-host.example/Graphics/Splash/jurrasicSplash1.gif")
                    .fitCenter()
                    .into(fullscreen_animal_imageview)

                // 4. Navigation Transition
                Handler(Looper.getMainLooper()).postDelayed({
                    // Skipped when the activity is already closing, for example after Back during
                    // the 5 s wait.
                    if (!isFinishing) {
                        val intent = Intent(this, JurassicActivity::class.java)
                        startActivity(intent)
                        // finish takes this game off the back stack, so leaving the video screen
                        // does not return here.
                        finish()
                    }
                }, 5000) // 5 seconds
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Only the jurassic_vids branch reaches this line; every other branch returns or defers to
        // the superclass.
        return true
    }
    // The order below matters. The timer starts first, the overlay view and memoryFuns are bound
    // before any grid exists, the downloads start in the background, and gameGrid is assigned
    // before the immediate setupNewGame.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.memory_game)
        startTimeMillis = System.currentTimeMillis()
        timerHandler = Handler(Looper.getMainLooper())
        timerRunnable = object : Runnable {
            override fun run() {
                // Example: each check after creation compares elapsed time with 1 800 000 ms. The
                // first check at or past that point takes the branch below.
                val elapsed = System.currentTimeMillis() - startTimeMillis
                if (elapsed >= limit) {
                    Toast.makeText(
                        this@MemoryGameActivity,
                        "Daily limit reached. Come back tomorrow or upgrade.",
                        Toast.LENGTH_LONG
                    ).show()
                    // Stops the once-a-second checks, so the toast appears only once.
                    timerHandler.removeCallbacks(this)
                    // The 2.5 s delay lets the toast show before finishAffinity closes every
                    // activity in this task.
                    Handler(Looper.getMainLooper()).postDelayed({finishAffinity() }, 2500)
                } else {
                    // Each run posts the next, so a single chain runs until the limit or
                    // onDestroy.
                    timerHandler.postDelayed(this, 1000)
                }
            }
        }
        timerHandler.post(timerRunnable)
        initTextToSpeech()// Initialize Text-to-Speech
        // Must be bound before any menu item, preview or match uses the overlay.
        fullscreen_animal_imageview = findViewById(R.id.fullscreen_animal_imageview)

        memoryFuns = MemoryFuns(this) // Send yourself to MemoryFuns
        val myToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(myToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true) // Displays the back arrow
        supportActionBar?.setDisplayShowHomeEnabled(true) // Ensures home icon is enabled for theme

        myToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        myToolbar.setNavigationOnClickListener {
            onSupportNavigateUp() // Closes the activity
        }
        //Removes the extra padding on the toolbar
        myToolbar.setContentInsetsAbsolute(0, 0)
        //Forces the toolbar content to start from the very left edge
        myToolbar.setContentInsetStartWithNavigation(0)
        // Each call launches its own coroutine on Dispatchers.IO in lifecycleScope. They run
        // concurrently, are cancelled with the activity, and skip files already in offline_assets.
        // Play can begin before they finish, which is why the loaders fall back to a placeholder,
        // a remote copy, speech or silence.
        preloadClickSound()
        downloadCatGifIfNeeded()
        preloadAnimalSounds()
        downloadFireworksSound()
        downloadColorGifs()
        preloadGridImages()
        preloadAnimalGifs()
        downloadBirdImages()
        downloadBirdGifs()
        downloadBirdSounds()
        downloadDinosaurImages()
        downloadDinosaurSounds()
        downloadDinosaurGifs()
        downloadColorImages()
        downloadColorGifs()
        downloadSplashGifs()

        // Get the game requested by the caller
        val gameChoice = intent.getStringExtra("JUMP_TO_GAME") ?: "wild"
        val uiDelay = 500L

        // Delay the actual method execution
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishing) {
                when (gameChoice) {
                    "birds" -> setupBirdGameGrid()
                    "dinosaurs" -> {
                        setupDinosaurGameGrid()
                    }
                    "colors" -> setupColorGameGrid()
                    else -> setupNewGame()
                }
            }
        }, uiDelay)
        // Assigned before setupNewGame, which dereferences it; the delayed setup above also
        // depends on it being set.
        gameGrid = findViewById(R.id.memoryGameGrid)
        // Gives an immediate board. A JUMP_TO_GAME choice replaces it 500 ms later.
        setupNewGame()
    }
    override fun onSupportNavigateUp(): Boolean {
        finish() // Close the game activity
        return true
    }
    // The time limit and the speech engine end with this activity.
    override fun onDestroy() {
        super.onDestroy()
        timerHandler.removeCallbacks(timerRunnable)
        tts?.shutdown()
    }
    // Tile and offline file names for the wild animal game; preloadGridImages downloads the same
    // ten names. With exactly ten entries, take(10) keeps all of them in shuffled order.
    private val animalImageNames = listOf(
        "crocodile72.png", "elephant72.png", "giraffe72.png",
        "hippopotamus72.png", "hyena72.png", "leopard72.png",
        "lion72.png", "monkey72.png", "zebra72.png", "wild72.png"
    )

    // Builds the wild animal board: every name twice, shuffled, one weighted tile per card. Each
    // tag holds the file name that flipCard loads and checkForMatch compares.
    private fun setupNewGame() {
        gameGrid.removeAllViews()
        cards.clear()
        resetTurn()

        // ONLY use wild animals
        val selectedAnimals = animalImageNames.shuffled().take(10)

        // 10 pairs
        val gameCards = (selectedAnimals + selectedAnimals).shuffled()
        // Always 20 here: ten names, each used twice.
        cardsRemaining = gameCards.size

        // Only the row count is set here; the column count comes from the layout.
        gameGrid.rowCount = 5

        gameCards.forEach { imageName ->
            val card = ImageButton(this).apply {
                val randomColorRes = tileColors.random()
                // Each tile draws its color on its own, so the two tiles of a pair can differ and
                // unrelated tiles can share a color. The color gives no hint about matches.
                setBackgroundColor(resources.getColor(randomColorRes, null))
                tag = imageName
                // The listener passes the tile itself, and onCardClicked reads its tag to flip and
                // compare.
                setOnClickListener { onCardClicked(it as ImageButton) }

                // Scale the image to fit inside the tile
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            // A weight of 1 in both specs, with zero width and height, makes the grid share its
            // space equally among cells. Tile size then follows the grid rather than the image.
            val params = GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f)
            ).apply {
                width = 0
                height = 0
                setMargins(3, 3, 3, 3)
            }

            card.layoutParams = params
            cards.add(card)
            gameGrid.addView(card)
        }
    }


    fun setupBirdGameGrid() {
        gameGrid.removeAllViews()
        cards.clear()
        resetTurn()

        // Ten of the eleven birds are chosen, then each is doubled into the 20-card list.
        val selectedBirds = birdImageNames.shuffled().take(10)
        val gameCards = (selectedBirds + selectedBirds).shuffled()
        cardsRemaining = gameCards.size

        // This tells the grid exactly how the cells are sized/positioned
        gameGrid.rowCount = 5
        // Tiles are placed one per grid cell, and each cell reads gameCards[i], so the cell count
        // must not exceed the 20 cards. Four columns by five rows gives exactly 20.
        val maxCells = gameGrid.columnCount * gameGrid.rowCount

        for (i in 0 until maxCells) {
            val bird = gameCards[i]
            val card = ImageButton(this).apply {
                val colorResId = tileColors.random()
                val colorInt = resources.getColor(colorResId, null)
                // --- APPLY RANDOM COLOR TO EACH TILE ---
                setBackgroundColor(colorInt)
                // Clear padding so the color stretches to the edges of the cell
                setPadding(0, 0, 0, 0)
                tag = bird
                setOnClickListener { onCardClicked(it as ImageButton) }
                scaleType = ImageView.ScaleType.FIT_CENTER
            }

            val params = GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f)
            ).apply {
                width = 0
                height = 0
                setMargins(3, 3, 3, 3)
            }

            card.layoutParams = params
            cards.add(card)
            gameGrid.addView(card)
        }
    }
    // Same board shape as setupNewGame, one tile per list entry, with the color file names as
    // tags.
    private fun setupColorGameGrid() {
        gameGrid.removeAllViews()
        cards.clear()
        resetTurn()

        val selectedColors = colorImageNames.shuffled().take(10)
        val gameCards = (selectedColors + selectedColors).shuffled()
        cardsRemaining = gameCards.size

        gameGrid.rowCount = 5

        gameCards.forEach { imageName ->
            val card = ImageButton(this).apply {
                val colorResId = tileColors.random()
                setBackgroundColor(ContextCompat.getColor(context, colorResId))
                tag = imageName
                scaleType = ImageView.ScaleType.FIT_CENTER
                setOnClickListener { onCardClicked(it as ImageButton) }
            }

            val params = GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f)
            ).apply {
                width = 0
                height = 0
                setMargins(3, 3, 3, 3)
            }
            card.layoutParams = params
            cards.add(card)
            gameGrid.addView(card)
        }
    }
    // All ten dinosaurs appear as pairs. Like the bird grid, it fills cells by index, so the cell
    // count must again be at most 20.
    private fun setupDinosaurGameGrid() {
        gameGrid.removeAllViews()
        cards.clear()
        resetTurn()

        // 1. Selection & Pairing (10 pairs = 20 cards total)
        val selectedDinos = dinosaurImageNames.shuffled().take(10)
        val gameCards = (selectedDinos + selectedDinos).shuffled()
        cardsRemaining = gameCards.size

        // 2. Define the Grid Structure
        gameGrid.rowCount = 5

        // 3. Create the Cards (one per grid cell)
        val totalCellsInGrid = gameGrid.columnCount * gameGrid.rowCount

        for (i in 0 until totalCellsInGrid) {
            val dino = gameCards[i]
            val card = ImageButton(this).apply {
                // Get a random color from your collection
                val colorResId = tileColors.random()
                val colorInt = resources.getColor(colorResId, null)

                setBackgroundColor(colorInt)
                tag = dino
                setOnClickListener { onCardClicked(it as ImageButton) }
                scaleType = ImageView.ScaleType.FIT_CENTER
            }

            val params = GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f)
            ).apply {
                width = 0
                height = 0
                setMargins(3, 3, 3, 3)
            }

            card.layoutParams = params
            cards.add(card)
            gameGrid.addView(card)
            // When this grid comes from the JUMP_TO_GAME extra, this is the only place its title
            // is set. The menu path also calls updateToolbarTitle.
            supportActionBar?.setTitle("Dinosaurs Memory Game")
        }
    }

// Builds a dinosaur board whose tags are the bare keys of dinosaurGifUrls, such as "triceratops",
// not image file names. onCardClicked's preview check looks for those bare tags, and flipCard uses
// the same tag as the offline file name.
private fun setupJurassicGameGrid() {
    // 1. Cleanup
    gameGrid.removeAllViews()
    cards.forEach { Glide.with(this).clear(it) } // Clear Glide references on old cards
    cards.clear()
    resetTurn()

    // 2. Selection & Pairing (up to 10 pairs)
    val availableDinos = dinosaurGifUrls.keys.toList()
    // Using the map keys rather than the image list means none of the ten tags has an extension.
    val selectedDinos = availableDinos.shuffled().take(10)
    val gameCards = (selectedDinos + selectedDinos).shuffled()

    cardsRemaining = gameCards.size
    gameGrid.rowCount = 5

    gameCards.forEach { imageName ->
        val card = ImageButton(this).apply {
            tag = imageName
            setTag(R.id.memoryGameGrid, false) // Reset state

            val colorResId = tileColors.random()

            setBackgroundColor(ContextCompat.getColor(this@MemoryGameActivity, colorResId))

            setOnClickListener { onCardClicked(it as ImageButton) }
        }

        val params = GridLayout.LayoutParams(
            GridLayout.spec(GridLayout.UNDEFINED, 1f),
            GridLayout.spec(GridLayout.UNDEFINED, 1f)
        ).apply {
            width = 0; height = 0; setMargins(3, 3, 3, 3)
        }

        card.layoutParams = params
        card.scaleType = ImageView.ScaleType.FIT_CENTER
        cards.add(card)

        gameGrid.addView(card)
    }
}
    private fun onCardClicked(view: View) {
        val card = view as? ImageButton ?: return
        // A tile without a string tag is ignored.
        val cardTag = card.tag as? String ?: return

        // 1. Basic Guards
        if (isChecking || card == firstFlippedCard || card.tag == "matched") return

        // 2. Dinosaur Special Handling
        val isPreviewMode = card.getTag(R.id.memoryGameGrid) as? Boolean == true

        // The grid id doubles as a tag key that marks a tile as flipped and not yet turned back.
        // The preview runs only for such a tile whose tag is a bare dinosaur key. A tag like
        // "tyrannosaurus72.png" is not a key, so the regular dinosaur board never enters this
        // branch.
        if (isPreviewMode && cardTag in dinosaurGifUrls) {
            // For a bare key, both suffix removals leave the name unchanged.
            val dinoKey = cardTag.removeSuffix("72.png").removeSuffix(".png")
            memoryFuns.playMatchSound(dinoKey)
            fullscreen_animal_imageview.visibility = View.VISIBLE
            fullscreen_animal_imageview.bringToFront()
            val gifName = dinosaurGifUrls[cardTag]
            val gifFile = File(filesDir, "offline_assets/$gifName")

            Glide.with(this)
                .asGif()
                .load(if (gifFile.exists()) gifFile else R.drawable.image_error_placeholder)
                .fitCenter()
                .into(fullscreen_animal_imageview)

            // Hides the preview after 3 s. The turn state is untouched, so the tile stays face up.
            Handler(Looper.getMainLooper()).postDelayed({
                fullscreen_animal_imageview.visibility = View.GONE
            }, 3000)
            return // Exit
        }

        // 3. Save Image State
        if (card.drawable != null) {
            // Only a BitmapDrawable, such as a painted hint label, can be saved. Anything else is
            // stored as null, and that tile turns back blank.
            savedHintBitmaps[card] = (card.drawable as? BitmapDrawable)?.bitmap
        } else {
            savedHintBitmaps[card] = null
        }

        // 4. Flip Card
        val clickSoundFile = File(File(filesDir, "offline_assets"), "click.mp3")

        // A new player is created per tap and prepared synchronously on the main thread; it
        // releases itself on completion, and the next tap stops a click still playing. Without
        // the file, the tap makes no sound.
        if (clickSoundFile.exists()) {
            clickSoundPlayer?.stop()
            clickSoundPlayer?.release()
            clickSoundPlayer = null
            try {
                clickSoundPlayer = MediaPlayer().apply {
                    setDataSource(clickSoundFile.absolutePath)
                    prepare()
                    start()

                    // Releasing memory cleanly after it finishes
                    setOnCompletionListener {
                        it.release()
                        if (clickSoundPlayer == it) clickSoundPlayer = null
                    }
                }
            } catch (exe: Exception) {
                exe.printStackTrace()
            }
        }
        // The tag is the file name in offline_assets, so the picture loads from disk. A missing
        // file shows the error placeholder instead.
        flipCard(card, cardTag)
        // Marks the tile face up; the mismatch path sets this back to false before turning the
        // tile back.
        card.setTag(R.id.memoryGameGrid, true)

        // 5. Speech Cleanup & Voice Trigger
        // Clean the tag: "leopard72.png" -> "leopard"
        val speechName = cardTag.replace("72.png", "")
            .replace(".png", "")
            .lowercase()
            .trim()

        // The 1.5 s delay lets the click sound play first. Example: "duck72.png" gives speechName
        // "duck". There is no duck_sound.mp3, so duck.mp3 from downloadBirdSounds plays.
        // "lion72.png" finds lion_sound.mp3 from preloadAnimalSounds.
        Handler(Looper.getMainLooper()).postDelayed({
            // Look for the sound: "leopard_sound.mp3", then "leopard.mp3"
            val localSoundFile = File(File(filesDir, "offline_assets"), "$speechName.mp3")
            val offlineSoundFile = File(File(filesDir, "offline_assets"), "${speechName}_sound.mp3")

            // Determine which file to use (Primary -> Fallback -> TTS)
            val fileToPlay = when {
                offlineSoundFile.exists() -> offlineSoundFile
                localSoundFile.exists() -> localSoundFile
                else -> null
            }
            if (fileToPlay != null) {
                try {
                    // Each name sound gets its own player, which is not stored in a field. It
                    // starts once prepareAsync finishes and releases itself when playback ends.
                    val mp = MediaPlayer()
                    mp.setDataSource(fileToPlay.absolutePath)

                    // Ensure volume is at max (1.0f is 100%)
                    mp.setVolume(1.0f, 1.0f)

                    mp.setOnPreparedListener { player ->
                        player.start()
                    }
                    mp.setOnCompletionListener { player ->
                        player.release()
                    }
                    mp.prepareAsync()
                } catch (exe: Exception) {
                    Log.e("MemoryGame", "Error playing sound for $speechName", exe)
                }
            }
            else if (colorImageNames.contains(cardTag)) {
                // Color cards without an audio file fall back to TTS
                speakResourceName(speechName)
            }
        }, 1500)

        // 6. Match Logic State Machine
        if (firstFlippedCard == null) {
            // The first pick is kept until a second tap arrives.
            firstFlippedCard = card
        } else {
            secondFlippedCard = card
            // Blocks every further tap until checkForMatch resets the turn, so at most two tiles
            // are face up for a comparison.
            isChecking = true
            checkForMatch()
        }
    }
    // QUEUE_FLUSH drops any speech still queued or playing.
    fun speakText(text: String) {
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
    }
// Runs on the second pick. After 1.5 s it compares the two tags. A match plays the sound and
// animation for the name, hides both tiles and lowers cardsRemaining. A mismatch turns both back 1
// s later.
private fun checkForMatch() {
    // The picks are captured now, so the delayed callbacks below act on this turn's tiles even
    // after resetTurn clears the fields.
    val first = firstFlippedCard ?: return
    val second = secondFlippedCard ?: return

    // Safety check: ensure tags exist
    val tag1 = first.tag as? String ?: return
    val tag2 = second.tag as? String ?: return

    Handler(Looper.getMainLooper()).postDelayed({
        // Equal tags mean the same image file name. Example: two "lion72.png" tiles give baseA
        // "lion".
        if (tag1 == tag2) {
            // 1. CLEAN KEY (strip "72.png", ".png", "-" and "_" for lookup)
            val baseA = getCleanResourceKey(tag1)

            // 2. DINOSAUR LOGIC
            if (dinosaurGifUrls.containsKey(baseA)) {
                // Already true from onCardClicked. It stays true, so no tile can be tapped until
                // the reset 4.5 s later.
                isChecking = true
                // The matched pair is also made unclickable until the tiles are hidden.
                first.isClickable = false
                second.isClickable = false

                Toast.makeText(this, baseA.uppercase(), Toast.LENGTH_SHORT).show()

                // Play the match sound
                memoryFuns.playMatchSound(baseA)

                // Show Fullscreen Imageview
                fullscreen_animal_imageview.visibility = View.VISIBLE
                fullscreen_animal_imageview.bringToFront()

                // Load the specific Dinosaur GIF
                val gifName = dinosaurGifUrls[baseA] ?: ""
                val gifFile = File(filesDir, "offline_assets/$gifName")

                Glide.with(this)
                    .asGif()
                    .load(if (gifFile.exists()) gifFile else R.drawable.image_error_placeholder)
                    .fitCenter()
                    .into(fullscreen_animal_imageview)

                // Hide and Reset after delay
                Handler(Looper.getMainLooper()).postDelayed({
                    // Timeline from the comparison: the name is spoken at 4 s, and at 4.5 s the
                    // overlay hides, the tiles disappear and the turn resets.
                    fullscreen_animal_imageview.visibility = View.GONE
                    // REMOVE CARDS (Setting visibility to INVISIBLE keeps the slot in the grid)
                    first.visibility = View.INVISIBLE
                    second.visibility = View.INVISIBLE

                    first.isClickable = true
                    second.isClickable = true
                    resetTurn()
                }, 4500)

                // Speak name after a short silence
                Handler(Looper.getMainLooper()).postDelayed({
                    // speakResourceName cleans tag1 again and gets the same key as baseA.
                    speakResourceName(tag1)
                }, 4000)

            } else {
                // 3. STANDARD ANIMAL/BIRD/COLOR LOGIC
                memoryFuns.playMatchSound(baseA)

                // Membership is tested with the raw tag, so the collection is identified by which
                // name list holds the file name.
                if (birdImageNames.contains(tag1)) {
                    Toast.makeText(this, baseA.uppercase(), Toast.LENGTH_SHORT).show()
                    // The bird animation lives in MemoryFuns; this activity only hides the overlay
                    // 4.5 s later.
                    memoryFuns.showMatchedBirdAnimation(baseA)
                    Handler(Looper.getMainLooper()).postDelayed({
                        fullscreen_animal_imageview.visibility = View.GONE
                    }, 4500)

                } else if (colorImageNames.contains(tag1)) {
                    Toast.makeText(this, baseA.uppercase(), Toast.LENGTH_SHORT).show()
                    // showMatchedColorAnimation also hides the overlay after its own 4 s delay.
                    showMatchedColorAnimation(baseA)
                    Handler(Looper.getMainLooper()).postDelayed({
                        fullscreen_animal_imageview.visibility = View.GONE
                    }, 4500)

                } else if (animalImageNames.contains(tag1)) {
                    // Only names in animalGifUrls get a GIF. "wild" has no entry, so a wild pair
                    // shows no overlay or toast but still gets the match sound and speech.
                    val animalGifName = animalGifUrls[baseA]
                    if (animalGifName != null) {
                        val gifFile = File(filesDir, "offline_assets/$animalGifName")
                        Toast.makeText(this, baseA.uppercase(), Toast.LENGTH_SHORT).show()
                        fullscreen_animal_imageview.visibility = View.VISIBLE
                        fullscreen_animal_imageview.bringToFront()

                        Glide.with(this)
                            .asGif()
                            .load(if (gifFile.exists()) gifFile else R.drawable.image_error_placeholder)
                            .fitCenter()
                            .into(fullscreen_animal_imageview)

                        Handler(Looper.getMainLooper()).postDelayed({
                            fullscreen_animal_imageview.visibility = View.GONE
                        }, 4500)
                    }
                }

                // The name is spoken for every collection in this branch, 4 s after the
                // comparison.
                Handler(Looper.getMainLooper()).postDelayed({
                    speakResourceName(tag1)
                }, 4000)

                // Hide match, advance progress
                first.visibility = View.INVISIBLE
                second.visibility = View.INVISIBLE
                resetTurn()
            }

            // Runs for both branches at comparison time, even though dinosaur tiles disappear 4.5
            // s later. Example: 20 cards reach 0 after ten matches.
            cardsRemaining -= 2
            memoryFuns.checkGameCompletion(cardsRemaining)

        } else {
            // 4. MISMATCH: Flip back after delay
            Handler(Looper.getMainLooper()).postDelayed({
                // Set flips false first
                first.setTag(R.id.memoryGameGrid, false)
                second.setTag(R.id.memoryGameGrid, false)

                // Use your hint-aware flipCard logic
                flipCard(first, null, isFlippingBack = true)
                // With isFlippingBack set, flipCard restores the bitmap saved before each tile's
                // flip. The null file name is never read in this mode.
                flipCard(second, null, isFlippingBack = true)
                // Taps stay blocked from the second pick until this point: 1.5 s before the
                // comparison plus 1 s before turning back, 2.5 s in all.
                resetTurn()
            }, 1000)
        }
    }, 1500) // Wait 1.5s to see the labels/animals
}
    // Fetches each missing dinosaur match GIF into offline_assets. Within this coroutine the
    // downloads run one at a time, because downloadFile suspends until each transfer ends.
    private fun downloadDinosaurGifs() {
        lifecycleScope.launch(Dispatchers.IO) {
            val directory = File(filesDir, "offline_assets")
            if (!directory.exists()) directory.mkdirs()

            // Loop through the dinosaurGifUrls map
            dinosaurGifUrls.values.forEach { filename ->
                val file = File(directory, filename)
                if (!file.exists()) {
                    Log.d("Preload", "Downloading dinosaur GIF: $filename")
                    downloadFile("https://www.media-host.example/Graphics/Dinosaur%20Gifs/$filename", file)
                }
            }
        }
    }
    // Same pattern for dinosaur sounds; onCardClicked later finds them by the plain "<name>.mp3"
    // name.
    private fun downloadDinosaurSounds() {
        lifecycleScope.launch(Dispatchers.IO) {
            val directory = File(filesDir, "offline_assets")
            if (!directory.exists()) directory.mkdirs()

            dinosaurSoundUrls.values.forEach { filename ->
                val file = File(directory, filename)
                if (!file.exists()) {
                    val url = "https://www.media-host.example/Graphics/Dinosaur%20Sounds/$filename"
                    downloadFile(url, file)
                }
            }
        }
    }
    // Ends a turn by clearing both picks and lifting the tap block. Every grid setup calls it as
    // well, so building a grid always leaves taps enabled.
    private fun resetTurn() {
        firstFlippedCard = null
        secondFlippedCard = null
        isChecking = false
    }
    // Shows a tile's face or turns it back. Face up needs a file name and loads that file from
    // offline_assets through Glide. Turning back ignores the name and shows the saved bitmap, or
    // clears the image when none was saved.
    private fun flipCard(card: ImageButton?, imageFileName: String?, isFlippingBack: Boolean = false) {
        card ?: return
        if (isFlippingBack) {
            val savedBitmap = savedHintBitmaps[card]
            if (savedBitmap != null) {
                card.setImageBitmap(savedBitmap)
            } else {
                // Resource id 0 clears the image and leaves only the tile color.
                card.setImageResource(0)
            }
        } else {
            val directory = File(filesDir, "offline_assets")
            // The !! means face-up callers must pass a name; onCardClicked passes the tile tag.
            val file = File(directory, imageFileName!!)
            if (file.exists()) {
                Glide.with(this)
                    .load(file)
                    .into(card)
            } else {
                card.setImageResource(R.drawable.image_error_placeholder)
            }
        }
    }

    // Draws a one- or two-line label for a tag into a bitmap and sets it on the tile. Unlike
    // paintLabelsOnCards, it does not record the bitmap in savedHintBitmaps.
    private fun paintSingleLabel(card: ImageButton, tag: String) {
        // 1. Clean the text
        val labelToPaint = tag.replace("72.png", "")
            .replace(".png", "")
            .replace("_", " ")
            .uppercase()

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = 50f // Larger size for readability
            textAlign = Paint.Align.CENTER
            this.isFakeBoldText = true
            this.setShadowLayer(3f, 2f, 2f, Color.BLACK) // Drop shadow
        }

        // 2. Split logic for compactness
        val line1 = if (labelToPaint.contains("HUMMINGBIRD")) "HUMMING-"
        else if (labelToPaint.length > 6) labelToPaint.substring(0, 6) + "-"
        else labelToPaint

        val line2 = if (labelToPaint.contains("HUMMINGBIRD")) "BIRD"
        else if (labelToPaint.length > 6) labelToPaint.substring(6)
        else ""

        // 3. Map it to a large Bitmap so it can scale down and stay clear
        val rowHeight = paint.fontSpacing
        // The bitmap is 3.5 rows tall, with baselines at 1.8 and 2.9 rows. x = 125 is the middle
        // of the 250-pixel width, which Align.CENTER needs to center each line.
        val totalHeight = (rowHeight * 3.5f).toInt()
        val bitmap = Bitmap.createBitmap(250, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 4. Draw the text centered on the large canvas
        canvas.drawText(line1, 125f, rowHeight * 1.8f, paint)
        if (line2.isNotEmpty()) {
            canvas.drawText(line2, 125f, (rowHeight * 2.9f), paint)
        }

        // 5. Setting the image scales this bitmap down
        card.setImageBitmap(bitmap)
    }

    // Function to trigger the color animation
    fun showMatchedColorAnimation(colorName: String) {
        // Only the ten listed colors yield a GIF; any other name shows nothing. The lowercase call
        // makes the match case-insensitive.
        val gifFileName = when (colorName.lowercase()) {
            "orange" -> "orange.gif"
            "purple" -> "purple.gif"
            "yellow" -> "yellow.gif"
            "red" -> "red.gif"
            "blue" -> "blue.gif"
            "gray" -> "gray.gif"
            "black" -> "black.gif"
            "brown" -> "brown.gif"
            "green" -> "green.gif"
            "white" -> "white.gif"
            else -> null
        }

        if (gifFileName != null) {
            val gifFile = File(filesDir, "offline_assets/$gifFileName")

            fullscreen_animal_imageview.visibility = View.VISIBLE
            fullscreen_animal_imageview.bringToFront()

            // If the file isn't downloaded yet, fall back to the remote URL for this gif
            Glide.with(this)
                .asGif()
                .load(if (gifFile.exists()) gifFile else "https://www.media-host.example/Graphics/Color%20Gifs/$gifFileName")
                .error(R.drawable.image_error_placeholder)
                .into(fullscreen_animal_imageview)

            // lifecycleScope runs this on the main thread and cancels it with the activity, so the
            // view is touched only while the activity exists.
            lifecycleScope.launch {
                delay(4000)
                fullscreen_animal_imageview.visibility = View.GONE
            }
        }
    }
    // Downloads each bird tile image missing from offline_assets; flipCard reads these by tag
    // name.
    private fun downloadBirdImages() {
        lifecycleScope.launch(Dispatchers.IO) {
            val directory = File(filesDir, "offline_assets")
            if (!directory.exists()) directory.mkdirs()

            birdImageNames.forEach { filename ->
                val file = File(directory, filename)
                if (!file.exists()) {
                    val url = "https://www.media-host.example/Graphics/Birds/$filename"
                    downloadFile(url, file)
                }
            }
        }
    }
    // Same pattern for the dinosaur tile images.
    private fun downloadDinosaurImages() {
        lifecycleScope.launch(Dispatchers.IO) {
            val directory = File(filesDir, "offline_assets")
            if (!directory.exists()) directory.mkdirs()

            dinosaurImageNames.forEach { filename ->
                val file = File(directory, filename)
                if (!file.exists()) {
                    val url = "https://www.media-host.example/Graphics/Dinosaurs/$filename"
                    downloadFile(url, file)
                }
            }
        }
    }
    // Fetches the wild animal tile images under the same names flipCard looks up.
    private fun preloadGridImages() {
        lifecycleScope.launch(Dispatchers.IO) {
            // These names MUST match your animalImageNames in the activity
            val imagesToPull = listOf(
                "crocodile72.png",
                "elephant72.png",
                "giraffe72.png",
                "hippopotamus72.png",
                "hyena72.png",
                "leopard72.png",
                "lion72.png",
                "monkey72.png",
                "zebra72.png",
                "wild72.png"
            )

            val directory = File(filesDir, "offline_assets")
            if (!directory.exists()) directory.mkdirs()

            imagesToPull.forEach { filename ->
                val file = File(directory, filename)
                if (!file.exists()) {
                    val url = "https://www.media-host.example/Graphics/Calc/$filename"
                    Log.d("Preload", "Downloading grid image: $filename")
                    downloadFile(url, file)
                }
            }
        }
    }
    // Color tile images, stored under their own names.
    private fun downloadColorImages() {
        lifecycleScope.launch(Dispatchers.IO) {
            val directory = File(filesDir, "offline_assets")
            if (!directory.exists()) directory.mkdirs()

            colorImageNames.forEach { filename ->
                val file = File(directory, filename)
                if (!file.exists()) {
                    // Pointing to the Colors folder
                    val url = "https://www.media-host.example/Graphics/Colors/$filename"
                    downloadFile(url, file)
                }
            }
        }
    }

    // Downloads cat_dance.gif into offline_assets once, skipping it when the file is already
    // present.
    private fun downloadCatGifIfNeeded() {
        lifecycleScope.launch(Dispatchers.IO) {
            val directory = File(filesDir, "offline_assets")
            if (!directory.exists()) directory.mkdirs()

            val catFile = File(directory, "cat_dance.gif")
            if (!catFile.exists()) {
                val url = "https://www.media-host.example/Graphics/cat_dance.gif"
                downloadFile(url, catFile)
            }
        }
    }

    // Fetches each cry from its full path in soundUrls and saves it under the suffixed name.
    private fun preloadAnimalSounds() {
        lifecycleScope.launch(Dispatchers.IO) {
            val directory = File(filesDir, "offline_assets")
            if (!directory.exists()) directory.mkdirs()

            soundUrls.forEach { (baseName, url) ->
                // ALWAYS use the "_sound.mp3" suffix for local storage
                // This ensures non-colliding names like leopard_sound.mp3
                val folderName = "${baseName}_sound.mp3"
                val file = File(directory, folderName)
                if (!file.exists()) {
                    Log.d("Preload", "Downloading sound for $baseName to offline_assets")
                    downloadFile(url, file)
                }
            }
        }
    }
    // The local file names equal the values of animalGifUrls, which checkForMatch looks up when a
    // wild animal pair matches.
    fun preloadAnimalGifs() {
        lifecycleScope.launch(Dispatchers.IO) {
            val gifs = mapOf(
                "crocwave.gif" to "https://www.media-host.example/Graphics/crocwave.gif",
                "elephanani.gif" to "https://www.media-host.example/Graphics/elephanani.gif",
                "girafani.gif" to "https://www.media-host.example/Graphics/girafani.gif",
                "hipposwim.gif" to "https://www.media-host.example/Graphics/hipposwim.gif",
                "hyenalaugh.gif" to "https://www.media-host.example/Graphics/hyenalaugh.gif",
                "leopardanim.gif" to "https://www.media-host.example/Graphics/leopardanim.gif",
                "lionanifull.gif" to "https://www.media-host.example/Graphics/lionanifull.gif",
                "monkeyjump.gif" to "https://www.media-host.example/Graphics/monkeyjump.gif",
                "zebra460.gif" to "https://www.media-host.example/Graphics/zebra460.gif"
            )

            // The offline_assets subfolder
            val directory = File(filesDir, "offline_assets")
            if (!directory.exists()) directory.mkdirs()

            gifs.forEach { (fileName, remoteUrl) ->
                val file = File(directory, fileName)
                // Only download if it doesn't already exist
                if (!file.exists()) {
                    downloadFile(remoteUrl, file)
                }
            }
        }
    }
    /**
     * Only outputFile's name is used; the file is always written into offline_assets. Every
     * preload step treats an existing file as already downloaded. The transfer therefore writes a
     * part file that is renamed only when complete, and a failed one deletes what it wrote, so it
     * is tried again on a later launch. Errors are logged instead of thrown.
     */
    suspend fun downloadFile(url: String, outputFile: File) {
        // Every caller shown here already runs on Dispatchers.IO. The switch still keeps the
        // blocking stream work off the main thread for any other caller.
        withContext(Dispatchers.IO) {
            val directory = File(filesDir, "offline_assets")

            // 1. FORCE CREATE the folder if it doesn't exist
            if (!directory.exists()) {
                directory.mkdirs()
            }

            // 2. DEFINE the SPECIFIC FILE to be saved (e.g., flying_dino.gif)
            val targetFile = File(directory, outputFile.name)
            // Example: outputFile hipposwim.gif is written as hipposwim.gif.part and then renamed.
            // The .part name never satisfies the preload steps' exists checks.
            val partFile = File(directory, "${outputFile.name}.part")

            try {
                // 3. STREAM from the web to the part file, then give it the file's name
                URL(url).openStream().use { input ->
                    FileOutputStream(partFile).use { output ->
                        input.copyTo(output)
                    }
                }
                partFile.renameTo(targetFile)
                Log.d("Download", "Successfully saved ${targetFile.name} to offline_assets")
            } catch (e: Exception) {
                Log.e("Download", "Error downloading file from $url", e)
                // 4. CLEANUP: If download failed, delete the partial file
                if (partFile.exists()) partFile.delete()
            }
        }
    }
    // The click sound that onCardClicked plays on each tap. Until it is downloaded, taps make no
    // click.
    private fun preloadClickSound() {
        lifecycleScope.launch(Dispatchers.IO) {
            val directory = File(filesDir, "offline_assets")
            if (!directory.exists()) directory.mkdirs()

            val soundFile = File(directory, "click.mp3")
            if (!soundFile.exists()) {
                val url = "https://www.media-host.example/Sounds/click.mp3"
                downloadFile(url, soundFile)
            }
        }
    }

    // Bird match GIFs, stored under their own names.
    private fun downloadBirdGifs() {
        lifecycleScope.launch(Dispatchers.IO) {
            val directory = File(filesDir, "offline_assets")
            if (!directory.exists()) directory.mkdirs()

            birdGifUrls.values.forEach { filename ->
                val file = File(directory, filename)
                if (!file.exists()) {
                    Log.d("Preload", "Downloading bird GIF: $filename")
                    val url = "https://www.media-host.example/Graphics/Bird%20Gifs/$filename"
                    downloadFile(url, file)
                }
            }
        }
    }

    // Bird sounds, saved as "<name>.mp3".
    private fun downloadBirdSounds() {
        lifecycleScope.launch(Dispatchers.IO) {
            val directory = File(filesDir, "offline_assets")
            if (!directory.exists()) directory.mkdirs()

            birdSoundUrls.values.forEach { filename ->
                val file = File(directory, filename)
                if (!file.exists()) {
                    val url = "https://www.media-host.example/Graphics/Bird%20Songs/$filename"
                    downloadFile(url, file)
                }
            }
        }
    }

    // Color match GIFs. showMatchedColorAnimation reads these and loads the remote copy when one
    // is missing.
    fun downloadColorGifs() {
        lifecycleScope.launch(Dispatchers.IO) {
            val directory = File(filesDir, "offline_assets")
            if (!directory.exists()) directory.mkdirs()

            colorGifUrls.values.forEach { filename ->
                val file = File(directory, filename)
                if (!file.exists()) {
                    // Pointing to the "Color Gifs" folder
                    val url = "https://www.media-host.example/Graphics/Color%20Gifs/$filename"
                    downloadFile(url, file)
                }
            }
        }
    }

    // Once the engine reports readiness, the callback sets the default locale and a slower speech
    // rate. On ERROR nothing is configured.
    private fun initTextToSpeech() {
        tts = TextToSpeech(this) { status ->
            if (status != TextToSpeech.ERROR) {
                tts?.language = Locale.getDefault()
                tts?.setSpeechRate(0.85f) // Speak slightly slower
            }
        }
    }

// Renders text as one centered line in a bitmap sized to the text, with 10 pixels of padding on
// each side.
private fun createTextBitmap(text: String): Bitmap {
//    1. Force capitalization before everything else
    val upperText = text.uppercase()

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 28f       // Adjust based on how much free space is in the tile
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true // Makes it more legible on small devices
        setShadowLayer(3f, 2f, 2f, Color.BLACK)
    }

    // Calculate bounds so the bitmap is exactly the size of the text
    val textBounds = Rect()
    paint.getTextBounds(upperText, 0, upperText.length, textBounds)

    val width = paint.measureText(upperText).toInt() + 20
    // Example: text measuring 100 pixels wide with bounds 20 pixels tall gives a 120 × 40 bitmap.
    val height = (textBounds.height() + 20).toInt()

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // ascent is negative, so subtracting half of descent plus ascent moves the baseline down far
    // enough to center the glyphs vertically.
    val canvas = Canvas(bitmap)

    // Single line drawing, vertically centered
    canvas.drawText(upperText, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2f, paint)

    return bitmap
}
    // Paints each tile's name as a white label and saves it in savedHintBitmaps, so the hint comes
    // back after a mismatch turns the tile back. The text comes from a string resource named after
    // the cleaned key when one exists, otherwise from the key in capitals.
    private fun paintLabelsOnCards() {
        cards.forEach { card ->
            val tag = card.tag ?: return@forEach

            // 1. Get the Key: "crocodile" from "crocodile72.png"
            val cleanKey = getCleanResourceKey(tag.toString())

            // 2. Look up in strings.xml
            val resId = this.resources.getIdentifier(cleanKey, "string", this.packageName)
            // getIdentifier returns 0 when no string resource has that name.
            val labelToPaint = if (resId != 0) {
                getString(resId) // Returns "Crocodile"
            } else {
                cleanKey.uppercase()
            }

            // 3. Paint THAT name on the card
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textSize = 42f
                textAlign = Paint.Align.CENTER
                this.isFakeBoldText = true
                this.setShadowLayer(3f, 2f, 2f, Color.BLACK)
            }

            val textToDraw = labelToPaint.uppercase()

            // 4. SPLIT LOGIC
            // We only split if it's long (over 7 chars)
            val line1: String
            val line2: String

            // Example: "CROCODILE" gives "CROCODI-" and "LE", and "HUMMINGBIRD" gives "HUMMING-"
            // and "BIRD".
            if (textToDraw.length > 7) {
                // If it's a long name like HUMMINGBIRD or CROCODILE
                line1 = textToDraw.substring(0, 7) + "-"
                line2 = textToDraw.substring(7)
            } else {
                // "HIPPO" or "LEOPARD" will stay on ONE line (line1)
                line1 = textToDraw
                line2 = ""
            }
            val rowHeight = paint.fontSpacing
            // The bitmap is three rows tall and 200 pixels wide. Baselines sit at 1.2 and 2.3
            // rows, and x = 100 centers the text.
            val bitmapHeight = (rowHeight * 3.0f).toInt()
            val bitmap = Bitmap.createBitmap(200, bitmapHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val centerX = 200 / 2f
            canvas.drawText(line1, centerX, rowHeight * 1.2f, paint)
            if (line2.isNotEmpty()) {
                canvas.drawText(line2, centerX, rowHeight * 2.3f, paint)
            }
            card.setImageBitmap(bitmap)
            // FIT_CENTER scales the 200-pixel label to the tile while keeping its proportions.
            card.scaleType = ImageView.ScaleType.FIT_CENTER
            savedHintBitmaps[card] = bitmap
        }
    }

    // Fetches fireworks.wav into offline_assets when it is absent.
    private fun downloadFireworksSound() {
        lifecycleScope.launch(Dispatchers.IO) {
            val directory = File(filesDir, "offline_assets")
            if (!directory.exists()) directory.mkdirs()

            val soundFile = File(directory, "fireworks.wav")
            if (!soundFile.exists()) {
                val url = "https://www.media-host.example/Sounds/fireworks.wav"
                downloadFile(url, soundFile)
            }
        }
    }
    // Sets the title twice: through the action bar, then directly on the toolbar's first TextView
    // child, so the title can be centered across the full width.
    private fun updateToolbarTitle(newTitle: String) {
        // 1. Access the toolbar directly
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // 2. First update via the standard support action bar
        supportActionBar?.title = newTitle

        // 3. Also find the title TextView inside the toolbar and set it directly
        toolbar.post {
            // The posted block runs on a later main-thread turn, after the title above has reached
            // the toolbar. The loop stops at the first TextView child and treats it as the title.
            for (i in 0 until toolbar.childCount) {
                val child = toolbar.getChildAt(i)
                if (child is TextView) {
                    child.text = newTitle

                    // 4. Center the title across the full toolbar width
                    child.gravity = Gravity.CENTER
                    val params = child.layoutParams as Toolbar.LayoutParams
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.marginEnd = 0
                    child.layoutParams = params
                    break
                }
            }
        }
    }
    // Splash GIFs for every title in splashGifs.
    private fun downloadSplashGifs() {
        lifecycleScope.launch(Dispatchers.IO) {
            val directory = File(filesDir, "offline_assets")
            if (!directory.exists()) directory.mkdirs()

            splashGifs.values.forEach { filename ->
                val file = File(directory, filename)
                if (!file.exists()) {
                    // Pointing to the "Splash" folder
                    val url = "https://www.media-host.example/Graphics/Splash/$filename"
                    downloadFile(url, file)
                }
            }
        }
    }
    // Announces the game by voice and covers the board with the title's splash GIF for 3.5 s,
    // blocking taps. It then builds the grid for the title and lets taps through again. The spoken
    // text is translated into the device language when ML Kit supports that language.
    private fun showGameTransition(gameTitle: String) {
        val englishMessage = "Opening the memory game $gameTitle"

        val deviceLang = Locale.getDefault().language
        // fromLanguageTag returns null for a language ML Kit cannot translate, which selects the
        // English fallback.
        val targetLang = TranslateLanguage.fromLanguageTag(deviceLang)
        if (targetLang == null) {
            // No translation available for this language, speak English
            speakText(englishMessage)
        } else {
            val translator = Translation.getClient(
                TranslatorOptions.Builder()
                    .setSourceLanguage(TranslateLanguage.ENGLISH)
                    .setTargetLanguage(targetLang)
                    .build()
            )

            // Attempt to translate, fallback to English if fail
            translator.translate(englishMessage).addOnSuccessListener { translatedText ->
                lifecycleScope.launch {
                    speakTranslatedText(translatedText, translator)
                }
            }.addOnFailureListener {
                speakText(englishMessage)
                // This listener closes the translator only on failure; on success the translator
                // is passed on.
                translator.close()
            }
        }
        // 1. Block taps so the player has to wait for the transition
        isChecking = true

        // 2. Show the fullscreen imageview
        fullscreen_animal_imageview.visibility = View.VISIBLE
        fullscreen_animal_imageview.bringToFront()
        fullscreen_animal_imageview.setBackgroundColor(Color.parseColor("#f57c00"))

        // 3. Get the matching GIF file name for this game
        val gifName = splashGifs[gameTitle] ?: "animalsSplash.gif"
        val gifFile = File(filesDir, "offline_assets/$gifName")

        // 4. Load it using Glide
        Glide.with(this)
            .asGif()
            .load(if (gifFile.exists()) gifFile else "https://www.media-host.example/Graphics/Splash/$gifName")
            .fitCenter()
            .into(fullscreen_animal_imageview)

        // 5. Delay for 3.5 seconds, then start the game grid
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishing) {
                // A title outside the four cases, such as "Jurassic Videos", builds no grid.
                fullscreen_animal_imageview.visibility = View.GONE

                // Start the specific grid based on the title
                when(gameTitle) {
                    "Wild Animals" -> setupNewGame()
                    "Birds" -> setupBirdGameGrid()
                    "Colors" -> setupColorGameGrid()
                    "Dinosaurs" -> setupDinosaurGameGrid()
                }

                // Now the player can start!
                isChecking = false
            }
        }, 3500)
    }

    // The order matters: "72.png" is removed before ".png", otherwise "leopard72.png" would become
    // "leopard72".
    private fun getCleanResourceKey(tag: String): String {
        // "leopard72.png" -> "leopard"
        // "color_red.png"  -> "colorred"
        // "microraptor.png" -> "microraptor"
        return tag.replace("72.png", "")
            .replace(".png", "")
            .replace("-", "")
            .replace("_", "")
            .lowercase()
            .trim()
    }

    // Single entry point for speaking names (Animals, Birds, Colors, Dinos)
    private fun speakResourceName(rawTag: String) {
        val cleanKey = getCleanResourceKey(rawTag) // Helper to turn "leopard.png" to "leopard"

        // Try resource lookup first (for names that have strings.xml entries)
        val resId = resources.getIdentifier(cleanKey, "string", packageName)
        // A string resource named after the key, when present, supplies the spoken text. Example:
        // "duck72.png" looks up a resource named duck.
        val finalSpeech = if (resId != 0) {
            getString(resId)
        } else {
            // Fallback for names like "microraptor"
            cleanKey // Already clean from our helper
        }

        // Flushes anything still being spoken, so a newer name cuts off an older one.
        tts?.speak(finalSpeech, TextToSpeech.QUEUE_FLUSH, null, null)
    }
    // Prepares the file synchronously on the calling thread, keeps the player in mediaPlayer and
    // starts it. On an error the stack trace is printed and nothing plays.
    private fun playLocalAudio(file: File) {
        try {
            mediaPlayer = MediaPlayer().apply {
                setDataSource(file.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
