package com.pritazo.inspire.data.db.entities;

/**
 * A placeholder.
 */
public final class PlaceholderC {
}
