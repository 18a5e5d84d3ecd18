/*
 * Plugin entry point: on enable it writes the default config, constructs seven listener objects
 * with itself as argument, and, when show-updates is true, builds an update checker from a feed
 * and logs any newer version; every command is handed to a fresh command object.
 */
package me.fennenia.MonsterEffects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class MonsterEffects extends JavaPlugin {
	
	//UpdateChecker variable{
	public UpdateChecker updateChecker;
	//}

	@Override
	public void onDisable() {
		
		PluginDescriptionFile pdf = this.getDescription();
		
		getLogger().info(pdf.getName() + " v" + pdf.getVersion() + " successfully disabled!");
		
	}

	@Override
	public void onEnable() {
		
		PluginDescriptionFile pdf = this.getDescription();
		
		getLogger().info(pdf.getName() + " v" + pdf.getVersion() + " successfully enabled!");
		
		// Writes the bundled config only when none exists yet, so the show-updates read below has
		// a value.
		saveDefaultConfig();
		
		new MonsterEffectsListener(this);
		new MonsterEffectsZombieListener(this);
		new MonsterEffectsEndermanListener(this);
		new MonsterEffectsMagmacubeListener(this);
		new MonsterEffectsSkelletonListener(this);
		new MonsterEffectsSlimeListener(this);
		new MonsterEffectsSpiderListener(this);
		
		if(getConfig().getBoolean("show-updates")){
		//Checks for updates{
		String rssLink = "http://dev.bukkit.org/bukkit-plugins/monster-effects/files.rss";
		// The field is only set here, so it stays null when show-updates is false.
		updateChecker = new UpdateChecker(this, rssLink);
		new UpdateNotifier(this);
		if(updateChecker.updateAvailable()){
			getLogger().warning("A new update is available: " + updateChecker.getVersion());
			getLogger().warning("Download here: " + updateChecker.getLink());
		}
		//}
		}
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args){
		// A new command object is built per call, so none of its state carries between commands.
		MonsterEffectsCommands mec = new MonsterEffectsCommands(this, cmd, args, sender);
		return mec.command();
	}

}
