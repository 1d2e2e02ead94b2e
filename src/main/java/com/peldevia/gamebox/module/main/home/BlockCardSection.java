/*
 * Extends BlockSection with the Block it came from, taking the section id from that block, and
 * adds a free-form extra object.
 */
package com.peldevia.gamebox.module.main.home;

import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.model.Block;

import java.util.List;

public class BlockCardSection extends BlockSection {
    public Block block;
    public Object extra;

    public BlockCardSection(List<DlApk> items, Block block) {
        super(items, block.getId());
        this.block = block;
    }


    public Block getBlock() {
        return block;
    }
}
