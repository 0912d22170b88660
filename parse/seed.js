// Seeds the Parse server with the paid messages: a row for each object id in seed.json, in the
// class that names it, whose sound_file holds placeholder.wav. A row whose file can be downloaded
// is kept; a row whose file is gone (the files live beside the server) gets a new upload.
const fs = require('fs');
const config = require('./config.json');
const rows = require('./seed.json');

const clip = fs.readFileSync(__dirname + '/placeholder.wav');
const headers = { 'X-Parse-Application-Id': config.appId, 'X-Parse-Master-Key': config.masterKey };

async function request(url, method, body, type = 'application/json') {
  const res = await fetch(url, { method, headers: { ...headers, 'Content-Type': type }, body });
  if (!res.ok) throw new Error(`${method} ${url}: ${await res.text()}`);
  return res.json();
}

async function seed() {
  for (const row of rows) {
    const rowUrl = `${config.serverURL}/classes/${row.className}/${row.objectId}`;
    const found = await fetch(rowUrl, { headers });
    const file = found.ok ? (await found.json()).sound_file : null;
    if (file && (await fetch(file.url)).ok) continue;
    const upload = await request(`${config.serverURL}/files/${row.file}`, 'POST', clip, 'audio/mpeg');
    const soundFile = { __type: 'File', name: upload.name };
    if (found.ok) await request(rowUrl, 'PUT', JSON.stringify({ sound_file: soundFile }));
    else await request(`${config.serverURL}/classes/${row.className}`, 'POST',
      JSON.stringify({ objectId: row.objectId, sound_file: soundFile }));
  }
  console.log(`seeded: ${rows.length} rows`);
}

seed().catch((e) => { console.error(e); process.exit(1); });
