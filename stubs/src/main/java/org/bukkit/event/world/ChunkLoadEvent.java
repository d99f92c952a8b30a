// Stand-in for the Bukkit API (the real one comes with the server): a chunk is loaded.
package org.bukkit.event.world;

import org.bukkit.Chunk;

public class ChunkLoadEvent extends ChunkEvent {

    public ChunkLoadEvent(Chunk chunk, boolean newChunk) {
        super(chunk);
    }
}
