/*
 * List row of type CAROUSEL (1) that gathers Carousel objects. add appends in call order, and
 * getCarousels returns a read-only view that also reflects later additions.
 */
package com.pritazo.inspire.models.ui.divisions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DivisionCarouselItem extends DivisionViewItem {

    private final List<Carousel> carousels = new ArrayList<>();

    public DivisionCarouselItem() {
        super(Type.CAROUSEL);
    }

    public void add(Carousel carousel) {
        carousels.add(carousel);
    }

    public List<Carousel> getCarousels() {
        return Collections.unmodifiableList(carousels);
    }
}
