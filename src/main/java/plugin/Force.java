package plugin;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChunkSnapshot;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.event.world.ChunkPopulateEvent;

/**
 * Removes blocks matching plugin.forceIdData from loaded chunks. Scanning happens off the main
 * thread; removal happens on it.
 */
public class Force implements Listener {
    
    private final Blocker plugin;

    /**
     * Shared between scanning tasks and the cleaner; every access holds its monitor.
     */
    private final ArrayList<posBlock> forRemove = new ArrayList();
    
    private int start, delay;
    
    public Force(Blocker blocker) {
        this.plugin = blocker;
        this.start = 6000;
        this.delay = 1200;
    }
    
    /**
     * Both values are ticks and must each exceed 20, otherwise both fall back to 6000 and 1200
     * (five minutes first, then every minute at 20 ticks per second).
     */
    public Force(Blocker blocker, int start, int delay) {
        this.plugin = blocker;
        if (start > 20 && delay > 20) {
            this.start = start;
            this.delay = delay;
        } else {
            this.start = 6000;
            this.delay = 1200;
        }
    }
    
    public void initListener() {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, 
                new Cleaner(this), start, delay);
    }
    
    @EventHandler
    public void onChunkPopulate(ChunkPopulateEvent e) {
        // Populated chunks go through the same scan as loaded ones.
        onChunkLoad(new ChunkLoadEvent(e.getChunk(), true));
    }
    
    @EventHandler
    public void onChunkLoad(ChunkLoadEvent e) {
        // A snapshot is taken here so the asynchronous scan never reads the live chunk.
        plugin.getServer().getScheduler().scheduleAsyncDelayedTask(plugin, 
                new Chunker(this, e.getChunk().getChunkSnapshot()));
    }
    
    /**
     * Whether a block is to be removed: its id alone, or "id:data", is in plugin.forceIdData. The
     * scan and the cleaner both ask.
     */
    private boolean isForced(int id, int data) {
        return plugin.forceIdData.contains(String.valueOf(id)) || plugin.forceIdData.contains(id + ":" + data);
    }
    
    private class posBlock {
        
        public final int x, y, z;
        public final String world;
        
        posBlock(String w, int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.world = w;
        }
        
    }
    
    private static class Cleaner implements Runnable {
        
        private final Force force;
        
        private Cleaner(Force force) {
            this.force = force;
        }

        @Override
        public void run() {
            synchronized(force.forRemove) {
                if (!force.forRemove.isEmpty()) {
                    for (posBlock bp : force.forRemove) {
                        // A world unloaded since the scan is passed over.
                        if (bp != null && Bukkit.getServer().getWorld(bp.world) != null) {
                            // Runs on the main thread as a sync task; type id 0 turns the block
                            // into air, unless it was changed since the scan to one not in
                            // plugin.forceIdData.
                            Block b = Bukkit.getServer().getWorld(bp.world).getBlockAt(bp.x, bp.y, bp.z);
                            if (force.isForced(b.getTypeId(), b.getData())) {
                                b.setTypeId(0);
                            }
                        }
                    }
                    force.forRemove.clear();
                }
            }
        }
        
    }
    
    private class Chunker implements Runnable {
        
        private final Force force;
        
        private final ChunkSnapshot cs;
        
        private Chunker(Force force, ChunkSnapshot cs) {
            this.force = force;
            this.cs = cs;
        }

        @Override
        public void run() {
            ArrayList<posBlock> blocks = new ArrayList();
            for (int x = 0; x < 16; ++x) {
                for (int z = 0; z < 16; ++z) {
                    for (int y = 0; y < 256; ++y) {
                        // A block is queued when its id alone, or "id:data", is in
                        // plugin.forceIdData; air (0) is skipped.
                        if (cs.getBlockTypeId(x, y, z) != 0 && isForced(cs.getBlockTypeId(x, y, z), cs.getBlockData(x, y, z))) {
                            // Local to world coordinates: chunk X -2 with x 5 gives -2 * 16 + 5 =
                            // -27.
                            blocks.add(new posBlock(cs.getWorldName(), cs.getX() * 16 + x, y, cs.getZ() * 16 + z));
                        }
                    }
                }
            }
            // Results are collected locally first so the lock is taken once per chunk.
            add(blocks);
        }
        
        private void add(ArrayList<posBlock> blocks) {
            synchronized(force.forRemove) {
                force.forRemove.addAll(blocks);
            }
        }
        
    }
    
    
    
}
