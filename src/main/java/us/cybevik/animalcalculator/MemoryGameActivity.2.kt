package us.cybevik.animalcalculator

import android.widget.ImageButton

/**
 * Must be assigned before its first read; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
lateinit var memoryFuns: MemoryFuns

/**
 * Keys are category labels; values are file names only, with no base address joined on.
 */
val splashGifs = mapOf(
    "Wild Animals" to "animalsSplash.gif",
    "Birds" to "birdsSplash.gif",
    "Colors" to "colorsSplash.gif",
    "Dinosaurs" to "dinosaurSplash.gif",
    "Jurassic Videos" to "jurrasicSplash1.gif"
)

private const val IS_FACE_UP_KEY = 100

/**
 * This set is file-level, so it outlives any single game in the process; entries stay until
 * removed.
 */
private val hintedCards = mutableSetOf<ImageButton>()

/**
 * Keys match soundUrls, but these values are bare file names, while soundUrls holds full
 * addresses.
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
 * BASE_SOUND_URL is declared below; because it is const it is inlined, so this forward use works.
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
 * Each name minus "72.png" is a key of birdGifUrls and birdSoundUrls, so a new bird needs all
 * three.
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
/**
 * Joining two consts is still a compile-time constant, e.g. the Sounds base plus "fireworks.wav".
 */
private const val FIREWORKS_SOUND_URL = BASE_SOUND_URL + FIREWORKS_FILENAME

private const val CAT_GIF_FILENAME = "cat_dance.gif"
private const val CAT_GIF_URL = "https://media.example/Graphics/" + CAT_GIF_FILENAME

var cardsRemaining: Int = 0  // Tracks how many cards remain to be matched

private const val CLICK_SOUND_FILENAME = "click.mp3"
private const val CLICK_SOUND_URL = BASE_SOUND_URL + CLICK_SOUND_FILENAME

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
 * Each name minus ".png" is a key of colorGifUrls; keep both in step.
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
 * Each name minus "72.png" is a key of dinosaurGifUrls and dinosaurSoundUrls.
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
