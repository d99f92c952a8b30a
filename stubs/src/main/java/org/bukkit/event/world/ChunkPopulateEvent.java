// Stand-in for the Bukkit API (the real one comes with the server): a new chunk is filled in.
package org.bukkit.event.world;

import org.bukkit.Chunk;

public class ChunkPopulateEvent extends ChunkEvent {

    public ChunkPopulateEvent(Chunk chunk) {
        super(chunk);
    }
}
