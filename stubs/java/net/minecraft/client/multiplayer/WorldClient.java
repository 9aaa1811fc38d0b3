// Stand-in for Minecraft 1.12.1 (not the real class): the client's copy of the world, here a view on the server's chunks.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {

    public WorldClient(World server) {
        super(server.func_72860_G(), server.func_72912_H(), server.field_73011_w, server.field_72984_F, true);
        this.field_73020_y = server.func_72863_F();
    }

    /** sendQuittingDisconnectingPacket: the connection to the integrated server ends */
    public void func_72882_A() {
    }
}
