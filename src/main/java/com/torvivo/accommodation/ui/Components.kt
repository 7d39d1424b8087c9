/*
 * Shared Compose building blocks for the accommodation screens: a tinted icon, an asset photo
 * loader, two button styles, a section label, a status chip, a rating row, a photo scrim, a
 * property card and a divider. Most pieces draw their icons through Ic and take colours from the
 * theme palette, so changing Ic's sizing or tint shows up across the buttons, chip, rating row and
 * card. StayCard builds its card from AssetImage, PhotoScrim, Ic and RatingRow. The caller
 * supplies the formatted price, the favourite state and both click handlers. The only state kept
 * here is the remembered bitmap in AssetImage.
 */
package com.torvivo.accommodation.ui

import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torvivo.accommodation.R
import com.torvivo.accommodation.data.Stay
import com.torvivo.accommodation.ui.theme.cream
import com.torvivo.accommodation.ui.theme.hair
import com.torvivo.accommodation.ui.theme.ink
import com.torvivo.accommodation.ui.theme.inkFaint
import com.torvivo.accommodation.ui.theme.inkSoft
import com.torvivo.accommodation.ui.theme.linen
import com.torvivo.accommodation.ui.theme.pine
import com.torvivo.accommodation.ui.theme.pineDeep
import com.torvivo.accommodation.ui.theme.pineSoft
import com.torvivo.accommodation.ui.theme.star
import com.torvivo.accommodation.ui.theme.terracotta

/** Tinted icon. [tint] defaults to the ink colour. */
@Composable
fun Ic(
    @DrawableRes res: Int,
    modifier: Modifier = Modifier,
    tint: Color = ink,
    size: Int = 20,
) {
    // The null content description marks the icon as decorative for accessibility, so any meaning
    // has to come from nearby text. The Int size becomes a square in dp, so the default of 20
    // gives 20dp by 20dp.
    Icon(
        painter = painterResource(res),
        contentDescription = null,
        modifier = modifier.size(size.dp),
        tint = tint,
    )
}

/** Photo from the app's assets, cropped to fill [modifier]. */
@Composable
fun AssetImage(assetPath: String, contentDescription: String?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Keying remember on assetPath means the asset is opened and decoded once per path, not on
    // every recomposition. A new path triggers a fresh decode. The decode runs synchronously
    // during composition.
    val bitmap = remember(assetPath) {
        // use closes the asset stream once decoding finishes, whether or not it throws.
        context.assets.open(assetPath).use { BitmapFactory.decodeStream(it) }.asImageBitmap()
    }
    // Crop scales the photo to cover the modifier's bounds while keeping its aspect ratio,
    // trimming any overflow, so the caller's modifier must give it a size.
    Image(bitmap, contentDescription, modifier, contentScale = ContentScale.Crop)
}

/** Primary call-to-action button in pine. */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // When disabled, the button switches to a hair fill with inkFaint text, so it stays visible
    // but reads as inactive.
    Button(
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = pine,
            contentColor = cream,
            disabledContainerColor = hair,
            disabledContentColor = inkFaint,
        ),
        modifier = modifier.height(52.dp),
    ) {
        // The icon is optional. When given, an 18dp icon and a 9dp gap come before the label,
        // tinted cream to match the content colour.
        if (icon != null) {
            Ic(icon, tint = cream, size = 18)
            Spacer(Modifier.width(9.dp))
        }
        Text(text, style = MaterialTheme.typography.titleMedium)
    }
}

/** Quiet secondary action — outlined, never competing with [PrimaryButton]. */
@Composable
fun GhostButton(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit,
) {
    // This button shares PrimaryButton's 14dp corners and 52dp height, so the two line up side by
    // side. It has no enabled parameter, so it always accepts clicks.
    OutlinedButton(
        onClick = onClick,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = ink,
        ),
        border = BorderStroke(1.dp, hair),
        modifier = modifier.height(52.dp),
    ) {
        if (icon != null) {
            Ic(icon, tint = ink, size = 18)
            Spacer(Modifier.width(9.dp))
        }
        Text(text, style = MaterialTheme.typography.titleMedium)
    }
}

/** Small uppercase eyebrow, used above sections. */
@Composable
fun SectionLabel(text: String, modifier: Modifier = Modifier) {
    // The label is uppercased here, so callers pass ordinary case. Kotlin's uppercase() is
    // locale-invariant, so the result does not depend on the device language.
    Text(
        text = text.uppercase(),
        style = MaterialTheme.typography.labelSmall,
        color = terracotta,
        modifier = modifier,
    )
}

/** A soft, non-interactive status chip. */
@Composable
fun Pill(text: String, @DrawableRes icon: Int? = null) {
    // Clipping before background keeps the fill inside the rounded corners. Padding after
    // background tints the padded area too. The chip takes no modifier or click handler.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(pineSoft)
            .padding(horizontal = 11.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Ic(icon, tint = pine, size = 13)
            Spacer(Modifier.width(6.dp))
        }
        Text(text, style = MaterialTheme.typography.labelMedium, color = pineDeep)
    }
}

/** Star rating + review count. */
@Composable
fun RatingRow(rating: Double, reviews: Int, modifier: Modifier = Modifier) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
        Ic(R.drawable.ic_star, tint = star, size = 14)
        Spacer(Modifier.width(4.dp))
        // The rating is printed with Double's default text form, without rounding: 4.8 shows as
        // "4.8" and 5.0 as "5.0". A count of 128 reviews appears as "(128)".
        Text("$rating", style = MaterialTheme.typography.labelLarge, color = ink)
        Spacer(Modifier.width(4.dp))
        Text("($reviews)", style = MaterialTheme.typography.bodySmall, color = inkFaint)
    }
}

/** Subtle scrim laid over hero photos for legibility. */
@Composable
fun PhotoScrim(modifier: Modifier = Modifier) {
    // The top 55% stays transparent, then the gradient darkens to 0xCC black (alpha 204 of 255) at
    // the bottom. Only the lower band, where text sits, is shaded. The box has no content of its
    // own, so the modifier must size it.
    Box(
        modifier.background(
            Brush.verticalGradient(
                0f to Color.Transparent,
                0.55f to Color.Transparent,
                1f to Color(0xCC000000),
            )
        )
    )
}

/**
 * Property card.
 * Photo on top with a soft scrim, then name, blurb, a discreet stat line and price.
 */
@Composable
fun StayCard(
    stay: Stay,
    priceLabel: String,
    isFavourite: Boolean,
    onFavourite: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same shape goes to both clip and border, so the 1dp outline follows the clipped corners
    // exactly.
    val shape = RoundedCornerShape(18.dp)
    // clickable comes after clip, so the press ripple stays inside the rounded card, and tapping
    // anywhere on the card calls onClick.
    Column(
        modifier = modifier
            .clip(shape)
            .background(linen)
            .border(1.dp, hair, shape)
            .clickable(onClick = onClick),
    ) {
        // The photo area is fixed at full width and 190dp high, whatever the image's own
        // proportions.
        Box(Modifier.fillMaxWidth().height(190.dp)) {
            AssetImage(
                assetPath = stay.thumbAsset,
                contentDescription = stay.name,
                modifier = Modifier.fillMaxSize(),
            )
            // matchParentSize stretches the scrim over the photo without affecting how the Box is
            // measured. Declaring it after the image draws it on top.
            PhotoScrim(Modifier.matchParentSize())

            // The heart comes after the scrim, so it draws above it. Its own clickable takes taps
            // in the circle, which is the 18dp icon plus 8dp padding on each side.
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .clip(CircleShape)
                    .background(Color(0x33FFFFFF))
                    .clickable(onClick = onFavourite)
                    .padding(8.dp),
            ) {
                // The tint only reflects isFavourite. Nothing toggles here, so the caller must
                // change the state inside onFavourite for the heart to change colour.
                Ic(
                    R.drawable.ic_heart,
                    tint = if (isFavourite) terracotta else cream,
                    size = 18,
                )
            }

            // The location sits at the bottom left, over the darkest part of the scrim, in cream.
            Row(
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Ic(R.drawable.ic_map_pin, tint = cream, size = 13)
                Spacer(Modifier.width(5.dp))
                Text(
                    stay.location,
                    style = MaterialTheme.typography.labelMedium,
                    color = cream,
                )
            }
        }

        Column(Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the name the leftover width, so the rating stays at the right
                // edge instead of being pushed off by a long name.
                Text(
                    stay.name,
                    style = MaterialTheme.typography.headlineSmall,
                    color = ink,
                    modifier = Modifier.weight(1f),
                )
                Spacer(Modifier.width(8.dp))
                RatingRow(stay.rating, stay.reviews)
            }
            Spacer(Modifier.height(6.dp))
            // maxLines stops the blurb at two lines. With the default overflow, extra text is
            // clipped with no ellipsis.
            Text(
                stay.blurb,
                style = MaterialTheme.typography.bodyMedium,
                color = inkSoft,
                maxLines = 2,
            )
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Ic(R.drawable.ic_bed_double, tint = inkFaint, size = 15)
                Spacer(Modifier.width(5.dp))
                Text("${stay.beds}", style = MaterialTheme.typography.bodySmall, color = inkSoft)
                Spacer(Modifier.width(14.dp))
                Ic(R.drawable.ic_bath, tint = inkFaint, size = 15)
                Spacer(Modifier.width(5.dp))
                Text("${stay.baths}", style = MaterialTheme.typography.bodySmall, color = inkSoft)
                Spacer(Modifier.width(14.dp))
                Ic(R.drawable.ic_users, tint = inkFaint, size = 15)
                Spacer(Modifier.width(5.dp))
                Text("${stay.sleeps}", style = MaterialTheme.typography.bodySmall, color = inkSoft)
                // The weighted spacer takes all spare width, pushing the price to the right end of
                // the stat line.
                Spacer(Modifier.weight(1f))
                Text(priceLabel, style = MaterialTheme.typography.titleLarge, color = pine)
                // " / night" is added after priceLabel, so callers should pass only the amount.
                Text(
                    " / night",
                    style = MaterialTheme.typography.bodySmall,
                    color = inkFaint,
                )
            }
        }
    }
}

/** Thin full-width hairline divider. */
@Composable
fun Hairline(modifier: Modifier = Modifier) {
    // A 1dp-high box filled with hair that spans the parent's full width.
    Box(
        modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(hair)
    )
}
